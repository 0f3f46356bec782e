{"views": [
  {"name": "pnlHeader", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 50, "color": "#FF283593", "children": [
    {"name": "btnHome", "type": "Button", "event": "btnHome", "left": 2, "top": 3, "width": 90, "height": 44, "text": "Home", "textSize": 14, "textColor": "#FFFFFFFF", "color": "#FF3949AB"},
    {"name": "lblTitle", "type": "Label", "left": 94, "top": 3, "width": 132, "height": 44, "textSize": 18, "textColor": "#FFFFFFFF"},
    {"name": "btnMnemonic", "type": "ToggleButton", "event": "btnMnemonic", "left": 228, "top": 3, "width": 90, "height": 44, "textSize": 14}]},
  {"name": "btnSave", "type": "Button", "event": "btnSave", "left": 0, "top": 420, "width": 320, "height": 50, "text": "Save", "textSize": 16, "textColor": "#FFFFFFFF", "color": "#FF3949AB"}
]}
