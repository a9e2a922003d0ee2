// Stands in for honeywell.printer.DocumentLP of the Honeywell printer SDK, which no
// registry serves: builds a line-print document as bytes. Each writeText is one line of Latin-1
// text ended by CR LF; each writeImage is a 1-bit raster (GS v 0: dark, opaque pixels printed),
// at most printHeadWidth dots wide.
package honeywell.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class DocumentLP {
    private final ByteArrayOutputStream doc = new ByteArrayOutputStream();

    public DocumentLP(String font) {
    }

    public void writeText(String text) {
        byte[] line = (text + "\r\n").getBytes(StandardCharsets.ISO_8859_1);
        doc.write(line, 0, line.length);
    }

    public void writeImage(Bitmap image, int printHeadWidth) {
        int w = Math.min(image.getWidth(), printHeadWidth), h = image.getHeight(), wb = (w + 7) / 8;
        byte[] out = new byte[8 + wb * h];
        out[0] = 0x1D; out[1] = 0x76; out[2] = 0x30; out[3] = 0;
        out[4] = (byte) wb; out[5] = (byte) (wb >> 8); out[6] = (byte) h; out[7] = (byte) (h >> 8);
        int[] px = new int[w * h];
        image.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            if (Color.alpha(p) >= 128 && Color.red(p) * 30 + Color.green(p) * 59 + Color.blue(p) * 11 < 12800)
                out[8 + (i / w) * wb + (i % w) / 8] |= (byte) (0x80 >> (i % w % 8));
        }
        doc.write(out, 0, out.length);
    }

    public byte[] getDocumentData() {
        return doc.toByteArray();
    }
}
