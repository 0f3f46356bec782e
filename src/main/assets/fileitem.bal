{"views": [
  {"name": "pnlFileItem", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 50, "children": [
    {"name": "imgFolder", "type": "ImageView", "left": 5, "top": 5, "width": 40, "height": 40, "image": "folder.png"},
    {"name": "lblFileName", "type": "Label", "left": 50, "top": 0, "width": 265, "height": 50, "textSize": 16, "textColor": "#FF000000"}]}
]}
