{"views": [
  {"name": "CustomListView1", "type": "CustomView", "class": "b4a.example3.customlistview", "event": "CustomListView1", "left": 0, "top": 0, "width": 300, "height": 300}
]}
