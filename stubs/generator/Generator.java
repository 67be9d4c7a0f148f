/*
 * STAND-IN for the two-channel DDS signal generator, a device these machines lack.
 * It reads the app's commands from one stream and answers on the other:
 * :wNN=v. keeps v in register NN (no answer); :rNN=K. answers registers NN..NN+K one line each,
 * padded to the widths the app's parsers expect; :dNN=0. answers slot NN's 187 points as bytes;
 * registers 81..86 (meter) and 80 (counter) answer as if CH1's output were wired to the input.
 */
package generator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Generator {

    /** digits each register is read back with (a register not listed: as written) */
    private static final Map<Integer, Integer> WIDTH = new HashMap<>();
    static {
        int[][] widths = {{15, 5}, {16, 5}, {19, 4}, {20, 4}, {21, 5}, {22, 5}, {43, 10}, {44, 10},
                {45, 4}, {46, 4}, {47, 5}, {48, 5}, {49, 9}, {50, 9}, {51, 4}, {52, 4}, {53, 10},
                {54, 10}, {55, 10}, {56, 10}, {61, 10}, {83, 12}, {84, 12}};
        for (int[] w : widths) {
            WIDTH.put(w[0], w[1]);
        }
    }

    private final InputStream in;
    private final OutputStream out;
    private final Map<Integer, String> registers = new HashMap<>();
    private final List<String> received = new ArrayList<>();
    private long countStart;

    public Generator(InputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
        // a generator fresh from power-on: 1 kHz sine, 5 V, no offset, 50 % duty, AM
        String[][] start = {{"11", "0"}, {"12", "0"}, {"83", "1000000"}, {"84", "1000000"},
                {"85", "0"}, {"86", "0"}, {"15", "5000"}, {"16", "5000"}, {"17", "1000"},
                {"18", "1000"}, {"19", "5000"}, {"20", "5000"}, {"21", "0"}, {"22", "0"},
                {"40", "0,0"}, {"41", "0,0"}, {"42", "0,0"}, {"43", "100000"}, {"44", "100000"},
                {"45", "1000"}, {"46", "1000"}, {"47", "100"}, {"48", "100"}, {"49", "1000000"},
                {"50", "1000000"}, {"51", "0"}, {"52", "0"}, {"53", "1000"}, {"54", "1000"},
                {"55", "10000"}, {"56", "10000"}, {"57", "0,0"}, {"58", "0,0"}, {"59", "0,0"},
                {"60", "0,0"}, {"61", "1,1"}};
        for (String[] r : start) {
            registers.put(Integer.parseInt(r[0]), r[1]);
        }
    }

    /** answers on its own thread until the app's side is closed */
    public Generator start() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream line = new ByteArrayOutputStream();
                while (true) {
                    int c;
                    try {
                        c = in.read();
                    } catch (IOException e) {
                        // the app's writing thread ended: wait for the next one
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException stop) {
                            return;
                        }
                        continue;
                    }
                    if (c == -1) {
                        return;
                    }
                    if (c == '\n') {
                        String cmd = line.toString().trim();
                        synchronized (received) {
                            received.add(cmd);
                        }
                        command(cmd);
                        line.reset();
                    } else {
                        line.write(c);
                    }
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return this;
    }

    /** every command received so far, without its line end */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** register NN as it is read back; 81..86 and 80 are the meter and the counter */
    public synchronized String register(int nn) {
        if (nn == 13 || nn == 14) {
            return pad(nn + 70, registers.get(nn + 70)) + "," + registers.get(nn + 72);
        }
        if (nn < 80 || nn > 86) {
            return pad(nn, registers.get(nn));
        }
        BigDecimal f = frequency();
        if (nn == 80) {
            long ms = countStart == 0 ? 0 : System.currentTimeMillis() - countStart;
            return f.multiply(new BigDecimal(ms)).movePointLeft(3).setScale(0, RoundingMode.DOWN).toPlainString();
        }
        if (nn <= 82) {
            return f.setScale(0, RoundingMode.HALF_UP).toPlainString();
        }
        // duty x100 from CH1's duty for the waveforms that have one, else half
        int wave = Integer.parseInt(registers.get(11));
        BigDecimal duty = new BigDecimal(wave == 2 || wave == 4 || wave == 5 || wave == 7 ? registers.get(19) : "5000");
        // no signal, no period
        BigDecimal period = f.signum() == 0 ? BigDecimal.ZERO : BigDecimal.ONE.movePointRight(9).divide(f, 0, RoundingMode.HALF_UP);
        BigDecimal positive = period.multiply(duty).movePointLeft(4).setScale(0, RoundingMode.HALF_UP);
        BigDecimal[] meter = {positive, period.subtract(positive), period, duty};
        return meter[nn - 83].toPlainString();
    }

    /** CH1's frequency in Hz: 12 digits, thousandths for Hz, KHz and MHz, millionths for mHz, ... */
    private BigDecimal frequency() {
        int unit = Integer.parseInt(registers.get(85));
        int[] scale = {3, 3, 3, 6, 9};
        return new BigDecimal(registers.get(83)).movePointLeft(scale[unit]);
    }

    /** each comma-separated value zero-padded to the register's width */
    private static String pad(int nn, String value) {
        Integer width = WIDTH.get(nn);
        if (width == null) {
            return value;
        }
        StringBuilder sb = new StringBuilder();
        for (String v : value.split(",")) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(String.format("%0" + width + "d", Long.parseLong(v)));
        }
        return sb.toString();
    }

    /** carries out one command, from the app or from the front panel */
    void command(String cmd) {
        int nn = Integer.parseInt(cmd.substring(2, cmd.indexOf("=")));
        String value = cmd.substring(cmd.indexOf("=") + 1);
        if (value.endsWith(".")) {
            value = value.substring(0, value.length() - 1);
        }
        try {
            if (cmd.startsWith(":w")) {
                synchronized (this) {
                    registers.put(nn, value);
                    if (nn == 63 && value.equals("0,1")) {
                        countStart = System.currentTimeMillis();
                    }
                }
            } else if (cmd.startsWith(":r")) {
                StringBuilder sb = new StringBuilder();
                for (int i = nn; i <= nn + Integer.parseInt(value); i++) {
                    sb.append(":r").append(i).append("=").append(register(i)).append(".\r\n");
                }
                send(sb.toString().getBytes());
            } else if (cmd.startsWith(":d")) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                answer.write(cmd.substring(0, cmd.indexOf("=") + 1).getBytes());
                for (int i = 0; i < 187; i++) {
                    // slot NN: a ramp NN steps a point, so each slot has its own shape
                    answer.write(i * nn % 256);
                }
                answer.write(".\n".getBytes());
                send(answer.toByteArray());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void send(byte[] answer) throws IOException {
        out.write(answer);
        out.flush();
    }
}
