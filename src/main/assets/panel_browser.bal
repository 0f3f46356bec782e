{"views": [
  {"name": "panelBrowser", "type": "Panel", "event": "panelBrowser", "left": 0, "top": 0, "width": 320, "height": 470, "color": "#FFFFFFFF", "children": [
    {"name": "hsv", "type": "HorizontalScrollView", "left": 0, "top": 0, "width": 320, "height": 40},
    {"name": "clv", "type": "CustomView", "class": "b4a.example3.customlistview", "event": "clv", "left": 0, "top": 42, "width": 320, "height": 318}]},
  {"name": "panelCartouche", "type": "Panel", "left": 0, "top": 362, "width": 320, "height": 108, "color": "#FFD3D3D3", "children": [
    {"name": "edtFileName", "type": "EditText", "left": 5, "top": 5, "width": 310, "height": 46, "textSize": 16},
    {"name": "btnOk", "type": "CustomView", "class": "com.pelnerel.memdeckpro.swiftbutton", "event": "btnOk", "left": 165, "top": 56, "width": 150, "height": 46, "text": "OK", "textSize": 16, "textColor": "#FFFFFFFF"},
    {"name": "btnCancel", "type": "CustomView", "class": "com.pelnerel.memdeckpro.swiftbutton", "event": "btnCancel", "left": 5, "top": 56, "width": 150, "height": 46, "text": "Cancel", "textSize": 16, "textColor": "#FFFFFFFF"}]}
]}
