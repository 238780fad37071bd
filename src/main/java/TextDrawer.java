/*
 * Draws menu text with one font in orange, always anchored at the top-left. The label methods
 * rebuild the shared CharTable.textBuffer from a label entry and let IndexLookup.format append to
 * it. They then either pass it to drawCharCell, which may switch screens and sets the caption, or
 * draw it inside a box at the position LabelSource gives. Because that buffer is shared and
 * cleared before each build, every label call overwrites the text built by the previous one.
 */
import javax.microedition.lcdui.Graphics;

public class TextDrawer implements Defaults {

  

  static void drawIcon(Graphics graphics, int id) {

    Caption.draw( graphics );
  }

  

  public static void drawLabel(int id, int value) {

    CharTable.textBuffer.setLength( 0 );

    CharTable.textBuffer.append( CharTable.labels[ ""
        .charAt( id ) ] );

    IndexLookup.format( id, CharTable.textBuffer );

    drawCharCell( id, CharTable.textBuffer, value, 200 );
  }

  

  public static void drawCharCell(int id, StringBuffer buffer, int value, int limit) {

    // A screen change happens only when the value type is 0, but the caption is set in every case.
    if ( ValueProvider.type( id ) == 0 )

      ScreenManager.goToScreen( id );

    Caption.set( 0, ""
        .charAt( id ) );
  }

  

  public static void drawLabelAt(int id) {

    CharTable.textBuffer.setLength( 0 );

    CharTable.textBuffer.append( CharTable.labels[ ""
        .charAt( id ) ] );

    IndexLookup.format( id, CharTable.textBuffer );

    drawBoxed( id, CharTable.textBuffer, LabelSource.getX( id ), LabelSource.getY( id ) );
  }

  

  public static void drawBoxed(int id, StringBuffer buffer, int x, int y) {

    // The box is drawn before the text so the text lands on top of it.
    LabelSource.drawBox( id, x, y );

    drawRange( MainCanvas.currentGraphics, buffer, 0, buffer.length(), x, y, 1, ValueProvider.style( id ), 1 );
  }

  static String getText(int id) {

    // Besides returning the label, this copies it into the shared CharTable.text buffer, replacing
    // whatever that buffer held.
    String text = CharTable.labels[ id ];
    CharTable.text.setLength( 0 );
    CharTable.text.append( text );
    return text;
  }

  static boolean isNewline(char c) {

    return c == '\n';
  }

  static boolean isSpace(char c) {

    return c == ' ';
  }

  static int measure(StringBuffer sb, int start, int len, int font) {

    return MainMenu.menuFont.substringWidth( sb.toString(), start, len );
  }

  static int measureText(StringBuffer sb, int font) {

    return MainMenu.menuFont.stringWidth( sb.toString() );
  }

  static void drawRange(Graphics g, StringBuffer sb, int start, int len, int x, int y, int align, int font, int layer) {

    g.setFont( MainMenu.menuFont );
    g.setColor( 0xFF8000 );
    g.drawSubstring( sb.toString(), start, len, x, y, Graphics.TOP | Graphics.LEFT );
  }

  static void drawText(Graphics g, int textId, int x, int y, int font, int align, int layer) {

    String text = CharTable.labels[ textId ];
    // Alignment 2 centres and 3 right-aligns by moving x left. For example, a 40-pixel string at x
    // = 100 starts at 80 with 2 and at 60 with 3. Any other value leaves x unchanged.
    if ( align == 2 )
      x -= MainMenu.menuFont.stringWidth( text ) / 2;
    else if ( align == 3 )
      x -= MainMenu.menuFont.stringWidth( text );
    g.setFont( MainMenu.menuFont );
    g.setColor( 0xFF8000 );
    g.drawString( text, x, y, Graphics.TOP | Graphics.LEFT );
  }

  static int textWidth(int textId, int font) {

    return MainMenu.menuFont.stringWidth( CharTable.labels[ textId ] );
  }

  static void drawNumber(Graphics g, int n, int x, int y, int font, int layer) {

    g.setFont( MainMenu.menuFont );
    g.setColor( 0xFF8000 );
    g.drawString( String.valueOf( n ), x, y, Graphics.TOP | Graphics.LEFT );
  }

  static void appendText(StringBuffer buf, String prefix, int textId, boolean f, int mode) {

    buf.append( prefix ).append( getText( textId ) );
  }
}
