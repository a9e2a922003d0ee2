package com.calbetor.woosimprint;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.welraren.classic.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

/**
 * Serial-port (SPP) link to a Bluetooth receipt printer. A connect thread opens the RFCOMM socket,
 * then a connected thread reads what the printer sends back; write() sends bytes on the caller's
 * thread. The owner's Handler gets what=1 with "device_name" once connected, what=2 with "toast"
 * (a string resource id) when the connection cannot be made, and what=3 with the bytes read in
 * obj and their count in arg1.
 */
public class BluetoothPrintService {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    private final Handler mHandler;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;
    private int mState = STATE_NONE;

    public BluetoothPrintService(Context context, Handler handler) {
        mHandler = handler;
    }

    /** 0 none, 2 connecting, 3 connected. */
    public synchronized int getState() {
        return mState;
    }

    /** Drops any current link and connects to the device in the background. */
    public synchronized void connect(BluetoothDevice device, boolean secure) {
        stop();
        mConnectThread = new ConnectThread(device, secure);
        mState = STATE_CONNECTING;
        mConnectThread.start();
    }

    public synchronized void stop() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        mState = STATE_NONE;
    }

    /** Sends the bytes if connected; otherwise they are dropped. */
    public void write(byte[] out) {
        ConnectedThread connected;
        synchronized (this) {
            if (mState != STATE_CONNECTED)
                return;
            connected = mConnectedThread;
        }
        connected.write(out);
    }

    private synchronized void connected(ConnectThread from, BluetoothSocket socket, BluetoothDevice device) throws IOException {
        // A connect that stop() has already dropped is not taken up.
        if (from != mConnectThread) {
            socket.close();
            return;
        }
        mConnectedThread = new ConnectedThread(socket);
        mConnectThread = null;
        mState = STATE_CONNECTED;
        mConnectedThread.start();

        Message msg = mHandler.obtainMessage(1);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", device.getName());
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private synchronized void connectionFailed(ConnectThread from) {
        if (from != mConnectThread)
            return;
        mConnectThread = null;
        mState = STATE_NONE;

        Message msg = mHandler.obtainMessage(2);
        Bundle bundle = new Bundle();
        bundle.putInt("toast", R.string.not_connected);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private synchronized void connectionLost(ConnectedThread from) {
        if (from != mConnectedThread)
            return;
        mConnectedThread = null;
        mState = STATE_NONE;
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice mmDevice;
        private final boolean mmSecure;
        private volatile BluetoothSocket mmSocket;

        ConnectThread(BluetoothDevice device, boolean secure) {
            mmDevice = device;
            mmSecure = secure;
        }

        @Override
        public void run() {
            try {
                mmSocket = mmSecure ? mmDevice.createRfcommSocketToServiceRecord(SPP_UUID)
                        : mmDevice.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                mmSocket.connect();
                connected(this, mmSocket, mmDevice);
            } catch (IOException e) {
                cancel();
                connectionFailed(this);
            }
        }

        void cancel() {
            try {
                if (mmSocket != null)
                    mmSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            mmSocket = socket;
            mmInStream = socket.getInputStream();
            mmOutStream = socket.getOutputStream();
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            try {
                int count;
                while ((count = mmInStream.read(buffer)) > 0)
                    mHandler.obtainMessage(3, count, -1, Arrays.copyOf(buffer, count)).sendToTarget();
            } catch (IOException e) {
                // the printer or stop() closed the link
            }
            connectionLost(this);
        }

        void write(byte[] buffer) {
            try {
                mmOutStream.write(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        void cancel() {
            try {
                mmSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
