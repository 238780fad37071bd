public class ImageDataDecoder {

    // The packed sprite format is a missing resource: the bytes are passed through.
    static byte[] decode(byte[] src, int off, int len, int palette, int key, int variant) {
        byte[] out = new byte[len];
        System.arraycopy(src, off, out, 0, len);
        return out;
    }
}
