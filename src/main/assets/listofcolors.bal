{"views": [
  {"name": "colorPanel", "type": "Panel", "left": 5, "top": 5, "width": 60, "height": 40},
  {"name": "colorLabel", "type": "Label", "left": 72, "top": 5, "width": 223, "height": 40, "textSize": 18, "textColor": "#FF000000", "color": "#FFF5F5F5"}
]}
