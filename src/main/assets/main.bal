{"views": [
  {"name": "pnlHeader", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 50, "color": "#FF283593", "children": [
    {"name": "btnHome", "type": "Button", "event": "btnHome", "left": 2, "top": 2, "width": 95, "height": 46, "text": "Home", "textSize": 14, "textColor": "#FFFFFFFF", "color": "#FF3949AB"},
    {"name": "lblTitle", "type": "Label", "left": 99, "top": 2, "width": 122, "height": 46, "text": "Memdecks", "textSize": 18, "textColor": "#FFFFFFFF"},
    {"name": "btnNext", "type": "Button", "event": "btnNext", "left": 223, "top": 2, "width": 95, "height": 46, "text": "New stack", "textSize": 11, "textColor": "#FFFFFFFF", "color": "#FF3949AB"}]},
  {"name": "pnlBody", "type": "Panel", "left": 0, "top": 50, "width": 320, "height": 420, "color": "#FFFAFAFA"}
]}
