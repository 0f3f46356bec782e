{"views": [
  {"name": "pnlTop", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 470, "color": "#FFFFFFFF", "children": [
    {"name": "pnlHeader", "type": "Panel", "left": 0, "top": 0, "width": 320, "height": 50, "color": "#FF283593", "children": [
      {"name": "hamburgeImage", "type": "ImageView", "event": "hamburgeImage", "left": 4, "top": 5, "width": 40, "height": 40, "image": "hamburger.png"},
      {"name": "btnHome", "type": "Button", "event": "btnHome", "left": 48, "top": 3, "width": 80, "height": 44, "text": "Home", "textSize": 14, "textColor": "#FFFFFFFF", "color": "#FF3949AB"},
      {"name": "lblTitle", "type": "Label", "left": 132, "top": 0, "width": 184, "height": 50, "textSize": 18, "textColor": "#FFFFFFFF"}]},
    {"name": "chrono", "type": "CustomView", "class": "com.pelnerel.memdeckpro.clschronometer", "event": "chrono", "left": 4, "top": 56, "width": 100, "height": 40, "textSize": 20, "textColor": "#FF000000"},
    {"name": "imgQM", "type": "ImageView", "left": 120, "top": 50, "width": 80, "height": 95, "visible": false},
    {"name": "imgPrevCard", "type": "ImageView", "left": 55, "top": 200, "width": 118, "height": 169, "visible": false},
    {"name": "imgNextCard", "type": "ImageView", "left": 147, "top": 200, "width": 118, "height": 169, "visible": false},
    {"name": "imgCard", "type": "ImageView", "event": "imgCard", "left": 101, "top": 150, "width": 118, "height": 169},
    {"name": "lblShowStackNo", "type": "Label", "left": 130, "top": 210, "width": 60, "height": 40, "textSize": 28, "textColor": "#FF000000"},
    {"name": "lblIndexValue", "type": "Label", "left": 120, "top": 320, "width": 40, "height": 40, "textSize": 24, "textColor": "#FF000000"},
    {"name": "imgIndexSuit", "type": "ImageView", "left": 160, "top": 325, "width": 30, "height": 30},
    {"name": "lblCardName", "type": "Label", "left": 0, "top": 360, "width": 320, "height": 35, "textSize": 18, "textColor": "#FF000000"},
    {"name": "lblCardMnemonic", "type": "Label", "left": 0, "top": 395, "width": 320, "height": 35, "textSize": 18, "textColor": "#FF000000"},
    {"name": "btnPause", "type": "Button", "event": "btnPause", "left": 110, "top": 424, "width": 100, "height": 46, "text": "Pause", "textSize": 16, "textColor": "#FFFFFFFF", "color": "#FF3949AB"},
    {"name": "btnClear", "type": "Button", "event": "btnClear", "left": 0, "top": 424, "width": 320, "height": 46, "textSize": 16, "textColor": "#FFFFFFFF", "color": "#FF3949AB", "visible": false}]}
]}
