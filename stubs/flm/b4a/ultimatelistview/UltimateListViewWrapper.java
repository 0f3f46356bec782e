// Stand-in for the UltimateListView library's UltimateListViewWrapper: a ScrollView holding one panel a row.
// Rows are laid out in sections (an optional header row, then items); a LayoutCreator sub builds each
// row's panel once, a ContentFiller sub fills it; click, long click and drag-and-drop raise events.
package flm.b4a.ultimatelistview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class UltimateListViewWrapper extends AbsObjectWrapper<ScrollView> {
	private static class Layout {
		String name, creator, filler;
		int height;
		boolean clickable;
	}

	private static class Row {
		long id;
		Layout layout;
		Section section;
		PanelWrapper panel;
		int filledPos = -1;
	}

	private static class Section {
		String name;
		String headerLayout, itemLayout;
		Row header;
		final ArrayList<Row> items = new ArrayList<>();
	}

	private BA ba;
	private String eventName;
	private Rows rows;
	private int divider;
	private final HashMap<String, Layout> layouts = new HashMap<>();
	private final ArrayList<Section> sections = new ArrayList<>();
	private Row dragged;
	private boolean dragFollows;
	private int jumpTo = -1;
	private boolean fillPosted;

	/** The rows' container: as tall as its rows, it ends a drag when the finger goes up. */
	private class Rows extends BALayout {
		float downY;

		Rows(Context c) {
			super(c);
		}

		@Override
		protected void onMeasure(int w, int h) {
			int total = 0;
			for (Row r : flat()) {
				// rows keep the list's width
				r.panel.getObject().getLayoutParams().width = MeasureSpec.getSize(w);
				total += r.layout.height + divider;
			}
			super.onMeasure(w, h);
			setMeasuredDimension(MeasureSpec.getSize(w), Math.max(0, total - divider));
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);
			if (jumpTo >= 0) {
				ArrayList<Row> all = flat();
				if (jumpTo < all.size())
					getObject().scrollTo(0, top(all.get(jumpTo)));
				jumpTo = -1;
			}
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			int a = ev.getActionMasked();
			if (a == MotionEvent.ACTION_DOWN)
				downY = ev.getY();
			if (dragged != null && dragFollows && a == MotionEvent.ACTION_MOVE)
				dragged.panel.getObject().setTranslationY(ev.getY() - downY);
			boolean res = super.dispatchTouchEvent(ev);
			if (dragged != null && (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL))
				drop(a == MotionEvent.ACTION_UP, ev.getX(), ev.getY());
			return res;
		}
	}

	/** The middle arguments (0, 0, "" in the callers) choose options this stand-in does not offer. */
	public void Initialize(BA ba, byte options, int reserved, String extra, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		layouts.clear();
		sections.clear();
		dragged = null;
		ScrollView sv = new ScrollView(ba.context);
		rows = new Rows(ba.context);
		sv.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setObject(sv);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setDividerHeight(int height) {
		divider = height;
		update(false);
	}

	/** clickable: whether rows of this layout raise ItemClick / ItemLongClick. */
	public void AddLayout(String name, String creatorSub, String fillerSub, int height, boolean clickable) {
		Layout l = new Layout();
		l.name = name;
		l.creator = creatorSub.toLowerCase(BA.cul);
		l.filler = fillerSub.toLowerCase(BA.cul);
		l.height = height;
		l.clickable = clickable;
		layouts.put(name, l);
	}

	/** A section already added keeps its place and rows; footerLayout ("" in the callers) is not drawn. */
	public void AddSection(String name, String headerLayout, String itemLayout, String footerLayout) {
		if (section(name) != null)
			return;
		Section s = new Section();
		s.name = name;
		s.headerLayout = headerLayout;
		s.itemLayout = itemLayout;
		sections.add(s);
	}

	public void SetSectionHeader(long id, String sectionName) {
		Section s = section(sectionName);
		if (s.header != null)
			rows.removeView(s.header.panel.getObject());
		s.header = row(id, s.headerLayout, s);
		update(false);
	}

	public boolean AddItemToSection(long id, String sectionName) {
		Section s = section(sectionName);
		return s != null && InsertItemInSection(id, sectionName, s.items.size());
	}

	public boolean InsertItemInSection(long id, String sectionName, int relIndex) {
		Section s = section(sectionName);
		if (s == null || relIndex < 0 || relIndex > s.items.size())
			return false;
		s.items.add(relIndex, row(id, s.itemLayout, s));
		update(false);
		return true;
	}

	/** Adds an item to the list's rows outside any named section. */
	public void AddItem(String layout, long id) {
		Section s = section(null);
		if (s == null) {
			s = new Section();
			sections.add(0, s);
		}
		s.items.add(row(id, layout, s));
		update(false);
	}

	/** Adds count items of one layout with the IDs firstId, firstId + 1, ... */
	public void BulkAddItems(int count, String layout, long firstId) {
		for (int i = 0; i < count; i++)
			AddItem(layout, firstId + i);
	}

	public void RemoveItemAt(int position) {
		Row r = flat().get(position);
		if (r.section.header == r)
			r.section.header = null;
		else
			r.section.items.remove(r);
		rows.removeView(r.panel.getObject());
		update(false);
	}

	public int NumberOfItems() {
		return flat().size();
	}

	public int NumberOfItemsInSection(String sectionName) {
		Section s = section(sectionName);
		return s == null ? 0 : s.items.size();
	}

	/** The list position of the section's first item, -1 when it has none. */
	public int GetFirstItemPositionOfSection(String sectionName) {
		Section s = section(sectionName);
		return s == null || s.items.isEmpty() ? -1 : flat().indexOf(s.items.get(0));
	}

	public long GetItemID(int position) {
		return flat().get(position).id;
	}

	/** The index of the item with this ID inside its section, -1 when no item has it. */
	public int GetRelativeIndexForID(long id) {
		for (Section s : sections)
			for (int i = 0; i < s.items.size(); i++)
				if (s.items.get(i).id == id)
					return i;
		return -1;
	}

	/** Scrolls the row to the top once the rows are laid out (at once: no animation frames run hosted). */
	public void JumpTo(int position, boolean smooth) {
		jumpTo = position;
		rows.requestLayout();
	}

	public void RefreshContent() {
		update(true);
	}

	/** Picks up the item: the panel follows the finger when followFinger, the finger's release drops it.
	 *  extraViews (Null in the callers) would be moved along; this stand-in moves the item panel only. */
	public void StartDrag(int position, boolean followFinger, ConcreteViewWrapper[] extraViews) {
		dragged = flat().get(position);
		dragFollows = followFinger;
		dragged.panel.getObject().bringToFront();
		rows.requestDisallowInterceptTouchEvent(true);
	}

	/** Moves the dragged item to the item row under (x, y) and raises Dropped, else DragCancelled. */
	private void drop(boolean up, float x, float y) {
		Row d = dragged;
		dragged = null;
		d.panel.getObject().setTranslationY(0);
		d.filledPos = -1; // the item is filled again in its place before the events, while still the dragged one
		ArrayList<Row> all = flat();
		int from = all.indexOf(d);
		Row target = null;
		ScrollView sv = getObject();
		if (up && x >= 0 && x < rows.getWidth() && y >= sv.getScrollY() && y < sv.getScrollY() + sv.getHeight())
			for (Row r : all)
				if (y >= top(r) && y < top(r) + r.layout.height + divider && r.section.header != r)
					target = r;
		if (target == null) {
			update(false);
			fill(false);
			ba.raiseEvent(sv, eventName + "_dragcancelled", from, -1);
			return;
		}
		int to = all.indexOf(target);
		if (target != d) {
			int at = target.section.items.indexOf(target);
			d.section.items.remove(d);
			d.section = target.section;
			target.section.items.add(at, d);
		}
		update(false);
		fill(false);
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(d.panel.getObject());
		ba.raiseEvent(sv, eventName + "_dropped", w, from, to);
	}

	private Section section(String name) {
		for (Section s : sections)
			if (name == null ? s.name == null : name.equals(s.name))
				return s;
		return null;
	}

	private ArrayList<Row> flat() {
		ArrayList<Row> all = new ArrayList<>();
		for (Section s : sections) {
			if (s.header != null)
				all.add(s.header);
			all.addAll(s.items);
		}
		return all;
	}

	private int top(Row r) {
		return ((BALayout.LayoutParams) r.panel.getObject().getLayoutParams()).top;
	}

	/** A new row: its panel, as wide as the list, is added and built by the layout's creator sub.
	 *  Creator and filler subs run even while the activity is paused (lists are filled in Activity_Create). */
	private Row row(long id, String layoutName, Section s) {
		final Row r = new Row();
		r.id = id;
		r.layout = layouts.get(layoutName);
		r.section = s;
		r.panel = new PanelWrapper();
		r.panel.Initialize(ba, "");
		View v = r.panel.getObject();
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		int width = lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).width : getObject().getWidth();
		// Every row keeps its own panel, built once by the creator sub, while the library reuses
		// the panels of rows scrolled out of view.
		rows.addView(v, new BALayout.LayoutParams(0, 0, width, r.layout.height));
		if (r.layout.clickable) {
			if (ba.subExists(eventName + "_itemclick"))
				v.setOnClickListener(x -> ba.raiseEvent(getObject(), eventName + "_itemclick", r.id, flat().indexOf(r), r.panel));
			if (ba.subExists(eventName + "_itemlongclick"))
				v.setOnLongClickListener(x -> {
					ba.raiseEvent(getObject(), eventName + "_itemlongclick", r.id, flat().indexOf(r), r.panel);
					return true;
				});
		}
		ba.raiseEvent2(getObject(), true, r.layout.creator, false, layoutName, r.panel);
		return r;
	}

	/** Places every row under the previous one; fills all rows now (all) or, once the current batch of
	 *  changes is done, the rows that are new, moved or headers (a header shows its section's count). */
	private void update(boolean all) {
		int top = 0;
		for (Row r : flat()) {
			((BALayout.LayoutParams) r.panel.getObject().getLayoutParams()).top = top;
			top += r.layout.height + divider;
		}
		rows.requestLayout();
		if (all)
			fill(true);
		else if (!fillPosted) {
			fillPosted = true;
			BA.handler.post(() -> fill(false));
		}
	}

	private void fill(boolean all) {
		fillPosted = false;
		int pos = 0;
		for (Row r : flat()) {
			// A row already filled at its position is not filled again when it scrolls back into
			// view, while the library calls the filler each time a row is shown.
			if (all || r.filledPos != pos || r.section.header == r) {
				r.filledPos = pos;
				ba.raiseEvent2(getObject(), true, r.layout.filler, false, r.id, r.layout.name, r.panel, pos);
			}
			pos++;
		}
	}
}
