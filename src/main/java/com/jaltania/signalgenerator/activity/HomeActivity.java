/*
 * Hosts two pages in a ViewPager and talks to a paired Bluetooth serial device. A background
 * thread connects, then a second thread reads the replies. Bytes gather in received until a reply
 * is complete; the reply is then passed on the main thread to a page, chosen by dataType. The
 * count that tells when a reply is complete comes from the last read command given to sendData.
 * After connecting, a chained pair of reads (11, then 40) fills the first page.
 */
package com.jaltania.signalgenerator.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.fragment.BasicFragment;
import com.jaltania.signalgenerator.fragment.ModulationFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HomeActivity extends FragmentActivity {

    /** 串口服务 SPP */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** 下一个回答是什么: 1 任意波, 3 测量, 4 计数, 11 和 40 启动时的读取 */
    public int dataType;

    private BasicFragment basicFragment;
    private ModulationFragment modulationFragment;

    private BluetoothSocket socket;
    private OutputStream outputStream;
    /**
     * Posts finished replies to the UI thread, because fragments must be updated there and not on
     * the reader thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //收到的数据
    private ByteArrayOutputStream received = new ByteArrayOutputStream();
    //:rNN=K. 的回答要 K+1 行
    private int lines;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        basicFragment = new BasicFragment();
        modulationFragment = new ModulationFragment();
        // The position in this array is the page index: 0 is basic, 1 is modulation.
        final Fragment[] pages = {basicFragment, modulationFragment};
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        showDevices();
    }

    /**
     * 已配对的设备列表，选一个连接
     */
    private void showDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // With no Bluetooth adapter no dialog appears, outputStream stays null, and every later
        // sendData call does nothing.
        if (adapter == null) {
            return;
        }
        // The set is copied into a list so the index the dialog returns matches the names array.
        final List<BluetoothDevice> devices = new ArrayList<>(adapter.getBondedDevices());
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = devices.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        connect(devices.get(which));
                    }
                }).show();
    }

    private void connect(final BluetoothDevice device) {
        // socket.connect() blocks, so connecting runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    outputStream = socket.getOutputStream();
                    final InputStream inputStream = socket.getInputStream();
                    // The reader starts before the first request is sent, so the start of the
                    // reply is not lost.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            read(inputStream);
                        }
                    }).start();
                    //同步两个页面
                    dataType = 11;
                    sendData(":r11=11.\r\n");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void read(InputStream inputStream) {
        byte[] buffer = new byte[1024];
        try {
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                synchronized (received) {
                    received.write(buffer, 0, n);
                    // The snapshot keeps this reply intact while received is reset below for the
                    // next one.
                    final byte[] answer = received.toByteArray();
                    int count = 0;
                    for (byte b : answer) {
                        if (b == '\n') {
                            count++;
                        }
                    }
                    // The type is captured now, so the posted task uses the type of this reply
                    // even if dataType changes before it runs.
                    final int type = dataType;
                    // Type 1 counts as complete once more than 193 bytes have arrived. Any other
                    // reply needs lines newlines: after ":r11=11.", the reader waits for 12.
                    if (type == 1 ? answer.length > 193 : count >= lines) {
                        received.reset();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                handOn(type, answer);
                            }
                        });
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 完整的回答交给页面，在主线程
     */
    private void handOn(int type, byte[] answer) {
        String s = new String(answer);
        switch (type) {
            case 1:
                basicFragment.receiveData(answer);
                break;
            case 3:
                modulationFragment.initWithData(s);
                break;
            case 4:
                modulationFragment.initCount(s);
                break;
            case 11:
                basicFragment.initWithData(s);
                // This reply triggers the second startup read, and handOn for type 40 will then
                // fill in the modulation settings of the first page.
                dataType = 40;
                sendData(":r40=21.\r\n");
                break;
            case 40:
                basicFragment.initWithModulationData(s);
                break;
        }
    }

    public void sendData(String data) {
        if (outputStream == null) {
            return;
        }
        // The lock keeps the reader from checking a reply against an old line count or a buffer
        // about to be cleared.
        synchronized (received) {
            if (data.startsWith(":r")) {
                // The number between '=' and the first '.' plus one: ":r40=21.\r\n" gives 22
                // expected lines.
                lines = Integer.parseInt(data.substring(data.indexOf("=") + 1, data.indexOf("."))) + 1;
            }
            // Read and ":d" commands throw away leftover bytes. Any other command leaves the
            // buffer as it is.
            if (data.startsWith(":r") || data.startsWith(":d")) {
                received.reset();
            }
        }
        try {
            outputStream.write(data.getBytes());
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void backToHome() {
        basicFragment.backToHome();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the socket makes the reader thread's blocked read throw, and the reader catches
        // the error and stops.
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
