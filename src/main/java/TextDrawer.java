import javax.microedition.lcdui.Graphics;

public class TextDrawer implements InputListener {

  

  static void drawIcon(Graphics graphics, int id) {

    Caption.draw( graphics );
  }

  

  public static void drawLabel(int id, int value) {

    InputHandler.textBuffer.setLength( 0 );

    InputHandler.textBuffer.append( InputHandler.texts[ ""
        .charAt( id ) ] );

    IndexLookup.format( id, InputHandler.textBuffer );

    drawCharCell( id, InputHandler.textBuffer, value, 200 );
  }

  

  public static void drawCharCell(int id, StringBuffer buffer, int value, int limit) {

    if ( ValueProvider.type( id ) == 0 )

      Alerts.show( id, value );

    Caption.set( 0, ""
        .charAt( id ) );
  }

  

  public static void drawLabelAt(int id) {

    InputHandler.textBuffer.setLength( 0 );

    InputHandler.textBuffer.append( InputHandler.texts[ ""
        .charAt( id ) ] );

    IndexLookup.format( id, InputHandler.textBuffer );

    drawBoxed( id, InputHandler.textBuffer, LabelLayout.getX( id ), LabelLayout.getY( id ) );
  }

  

  public static void drawBoxed(int id, StringBuffer buffer, int x, int y) {

    int left = x;

    LabelLayout.drawBox( id, left, y );

    InputHandler.drawText( buffer, left, y, ValueProvider.width( id ), ValueProvider.style( id ) );
  }
}
