{"views": [
  {"name": "cbKeepAwake", "type": "CheckBox", "event": "cbKeepAwake", "left": 10, "top": 60, "width": 240, "height": 50, "text": "Keep awake", "textSize": 16, "textColor": "#FF000000"},
  {"name": "cbEndlessLoop", "type": "CheckBox", "event": "cbEndlessLoop", "left": 10, "top": 115, "width": 240, "height": 50, "text": "Endless loop", "textSize": 16, "textColor": "#FF000000"},
  {"name": "btnPickColour", "type": "Button", "event": "btnPickColour", "left": 10, "top": 175, "width": 240, "height": 50, "text": "Background colour", "textSize": 16}
]}
