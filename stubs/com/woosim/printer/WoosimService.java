// Stands in for com.woosim.printer.WoosimService of the Woosim printer SDK, which no registry
// serves: reads what the printer sends back. Bytes gather until a line end; the card tracks in them
// (each from a '%' or ';' start sentinel to a '?' end sentinel) are then sent to the handler as
// what=100, arg1=2 (card reader), arg2=number of tracks read (0: failure), obj=byte[3][] tracks.
package com.woosim.printer;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class WoosimService {
    private final Handler handler;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    public WoosimService(Handler handler) {
        this.handler = handler;
    }

    public void processRcvData(byte[] data, int length) {
        received.write(data, 0, length);
        if (length == 0 || (data[length - 1] != '\r' && data[length - 1] != '\n'))
            return;
        byte[] buf = received.toByteArray();
        received.reset();
        byte[][] track = new byte[3][];
        int n = 0, start = -1;
        for (int i = 0; i < buf.length && n < 3; i++) {
            if (buf[i] == '%' || buf[i] == ';')
                start = i + 1;
            else if (buf[i] == '?' && start >= 0) {
                track[n++] = Arrays.copyOfRange(buf, start, i);
                start = -1;
            }
        }
        handler.obtainMessage(100, 2, n, track).sendToTarget();
    }

    public void clearRcvBuffer() {
        received.reset();
    }
}
