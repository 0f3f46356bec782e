// Stand-in for the B4A library's ListViewWrapper: a ListView of single-line items with ItemClick and ItemLongClick.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ListViewWrapper extends ViewWrapper<ListView> {
	@Override
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			ListView lv = new ListView(ba.context);
			lv.setAdapter(new Items());
			setObject(lv);
		}
		super.innerInitialize(ba, eventName, true);
		final ListView lv = getObject();
		if (ba.subExists(eventName + "_itemclick"))
			lv.setOnItemClickListener((p, v, pos, id) -> ba.raiseEventFromUI(lv, eventName + "_itemclick", pos, items().values.get(pos)));
		if (ba.subExists(eventName + "_itemlongclick"))
			lv.setOnItemLongClickListener((p, v, pos, id) -> {
				ba.raiseEventFromUI(lv, eventName + "_itemlongclick", pos, items().values.get(pos));
				return true;
			});
	}

	private Items items() {
		return (Items) getObject().getAdapter();
	}

	public void Clear() {
		Items a = items();
		a.texts.clear();
		a.values.clear();
		a.notifyDataSetChanged();
	}

	public void AddSingleLine2(CharSequence text, Object value) {
		Items a = items();
		a.texts.add(text);
		a.values.add(value);
		a.notifyDataSetChanged();
	}

	/** One 50 dip row of text per item. */
	static class Items extends BaseAdapter {
		final ArrayList<CharSequence> texts = new ArrayList<CharSequence>();
		final ArrayList<Object> values = new ArrayList<Object>();

		public int getCount() {
			return texts.size();
		}

		public Object getItem(int position) {
			return values.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView t = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
			t.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(50 * BALayout.getDeviceScale())));
			t.setGravity(Gravity.CENTER_VERTICAL);
			t.setPadding(Math.round(10 * BALayout.getDeviceScale()), 0, 0, 0);
			t.setTextSize(16);
			t.setTextColor(Color.BLACK);
			t.setText(texts.get(position));
			return t;
		}
	}
}
