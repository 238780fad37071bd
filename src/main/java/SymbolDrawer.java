import javax.microedition.lcdui.Graphics;

public class SymbolDrawer {

  

  static void drawGlyph(Graphics graphics, int id, int x, int y, int tick) {

    short image;

    int width, height, offset;

    image = (short) ""
        .charAt( id );

    width = glyphSize( id );

    height = glyphHeight( id );

    offset = glyphOffset( id, tick ) * width;

    x -= width / 2;

    y -= height / 2;

    CharMetrics.setClip( graphics, x, y, width, height, 1 );

    CharMetrics.drawImage( graphics, image, x - offset, y, 20, 1 );
  }

  

  static int glyphOffset(int id, int tick) {

    int frame = tick / ""
        .charAt( id );

    int count = glyphCount(id);

    if ( ""
        .charAt( id ) == '\u0001' )

      frame = count - 1 - frame % count;

    else
      if ( ""
        .charAt( id ) == '\u0003' )

      frame = Geometry.random( count );

    else
      if ( ""
        .charAt( id ) == '\u0002' )

      frame = count - 1 - FrameCycle.index( count, frame );

    return frame;
  }

  

  static int glyphSpan(int id) {

    int span = 0;

    short frameTime = (short) ""
        .charAt( id );
    int count = glyphCount( id );

    char mode = ""
        .charAt( id );

    if ( mode == '\u0001' || mode == '\u0003' )

      span = frameTime * count;

    else if ( mode == '\u0002' )

      span = frameTime * FrameCycle.length( count );

    return span;
  }

  

  static int glyphCount(int id) {

    short image = (short) ""
        .charAt( id );

    return ImageTable.getWidth( image ) / glyphSize( id );
  }

  

  static int glyphSize(int id) {

    int size;

    short columns;

    size = (short) ""
        .charAt( id );

    columns = (short) ""
        .charAt( id );

    if ( columns != -1 ) {

      size = ImageTable.getWidth( (short) ""
          .charAt( id ) ) / columns;

    } else if ( size == -1 ) {

      size = ImageTable.getHeight( (short) ""
          .charAt( id ) );
    }
    return size;
  }

  

  static int glyphHeight(int id) {

    return ImageTable.getHeight( (short) ""
        .charAt( id ) );
  }
}
