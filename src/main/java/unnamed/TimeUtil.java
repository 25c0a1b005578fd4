/*
 * Provides static helpers that replace substrings, print numbers with a dot between each group of
 * three digits, format GMT+7 dates and second counts as durations, and read length-prefixed byte
 * arrays, alongside instances that carry a kind, mode, level and wrapped text lines. Every helper
 * and the constructor read the shared constants table, which the static initializer fills once
 * when the class is loaded, so no call can see it empty. The two duration formatters split seconds
 * into minutes, hours and days the same way and differ only in how they print spans under an hour.
 */
package unnamed;

import java.io.DataInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import main.Board;

public final class TimeUtil
{

    /**
     * Static initializers and static field initializers run in textual order, and constants at its
     * declaration has no initializer, so this fill is kept; giving that field an initial value
     * there would overwrite the table after this block runs.
     */
    static
    {
        initConstants();
    }

    public TimeUtil()
    {
    }

    public TimeUtil(short i, byte b, String s, String s1, String s2[], short codeList[], short levelValue,
            String s3[])
    {
        kind = i;
        mode = b;
        // tags and texts are wrapped by GameFont.normal.split to a width constants[0] (20) less
        // than Board.width; titles, codes and hints keep the caller's array references, so later
        // changes by the caller show here.
        tags = GameFont.normal.split(s, Board.width - constants[0]);
        texts = GameFont.normal.split(s1, Board.width - constants[0]);
        titles = s2;
        codes = codeList;
        level = levelValue;
        hints = s3;
    }

    public static String replaceAll(String s, String s1, String s2)
    {
        StringBuffer stringbuffer = new StringBuffer();
        int i;
        // Each pass appends the text before the next match plus the replacement, then drops
        // everything through the match; constants[2] is -1, so the loop ends when no match remains
        // and the tail is appended after. Example: ("a-b-c", "-", "+") gives "a+b+c".
        for(; (i = s.indexOf(s1)) != constants[2]; s = s.substring(i + s1.length()))
            stringbuffer.append((new StringBuffer(String.valueOf(s.substring(constants[1], i)))).append(s2).toString());

        stringbuffer.append(s);
        return stringbuffer.toString();
    }

    public static String formatDecimal(long l)
    {
        String s = "";
        // l1 allows more passes than there are three-digit groups; each pass peels the low three
        // digits, zero-padded, behind a dot, until fewer than four digits remain. Example: 1234567
        // gives ".567", then ".234.567", then "1.234.567"; 0 gives "0".
        long l1 = l / 1000L + 1L;
        for(int i = constants[1]; (long)i < l1; i++)
            if(l < 1000L)
            {
                s = (new StringBuffer(String.valueOf(l))).append(s).toString();
                break;
            }
            else
            {
                long l2;
                if((l2 = l % 1000L) == 0L)
                    s = ".000".concat(String.valueOf(s));
                else
                if(l2 < 10L)
                    s = (new StringBuffer(".00")).append(l2).append(s).toString();
                else
                if(l2 < 100L)
                    s = (new StringBuffer(".0")).append(l2).append(s).toString();
                else
                    s = (new StringBuffer(".")).append(l2).append(s).toString();
                l /= 1000L;
            }

        return s;
    }

    // Formats a unix timestamp (seconds) as day/month/year hour in GMT+7
    public static String formatDate(int i)
    {
        // Widened to long before multiplying, since int milliseconds overflow past about 24.8
        // days.
        long l = (long)i * 1000L;
        Calendar calendar;
        (calendar = Calendar.getInstance()).setTimeZone(TimeZone.getTimeZone("GMT+7"));
        calendar.setTime(new Date(l));
        // constants[3], [5], [6] and [7] are 11, 5, 2 and 1, the Calendar hour-of-day,
        // day-of-month, month and year fields; the month gets +1 because Calendar months start at
        // 0.
        int j = calendar.get(constants[3]);
        calendar.get(constants[4]);
        int k = calendar.get(constants[5]);
        int i1 = calendar.get(constants[6]) + constants[7];
        int j1 = calendar.get(constants[7]);
        return (new StringBuffer(String.valueOf(k)))
                .append("/").append(i1).append("/").append(j1).append(" ").append(j).append("h").toString();
    }

    // Formats a duration in seconds as days/hours, hours/minutes or mm:ss
    public static String formatTime(int i)
    {
        // constants[8] is 60 and constants[9] is 24: seconds become minutes j, minutes become
        // hours l, hours become days i1, each keeping its remainder. Example: 3725 gives j=62,
        // i=5, then l=1, j=2, so "1h2'"; 90000 gives "1d1h".
        int j = constants[1];
        if(i >= constants[8])
        {
            j = i / constants[8];
            i %= constants[8];
        }
        int l = constants[1];
        if(j >= constants[8])
        {
            l = j / constants[8];
            j %= constants[8];
        }
        int i1 = constants[1];
        if(l >= constants[9])
        {
            i1 = l / constants[9];
            l %= constants[9];
        }
        String s = "";
        String s1;
        if(i1 > 0)
        {
            s1 = (new StringBuffer(String.valueOf(s))).append(i1).toString();
            s1 = (new StringBuffer(String.valueOf(s1))).append("d").toString();
            s1 = (new StringBuffer(String.valueOf(s1))).append(l).append("h").toString();
        } else
        if(l > 0)
        {
            s1 = (new StringBuffer(String.valueOf(s))).append(l).toString();
            s1 = (new StringBuffer(String.valueOf(s1))).append("h").toString();
            s1 = (new StringBuffer(String.valueOf(s1))).append(j).append("'").toString();
        } else
        {
            // constants[10] is 9, so values 0 to 9 get a leading zero: 125 seconds prints "02:05".
            if(j > constants[10])
                s1 = (new StringBuffer(String.valueOf(s))).append(j).toString();
            else
                s1 = (new StringBuffer(String.valueOf(s))).append("0").append(j).toString();
            s1 = (new StringBuffer(String.valueOf(s1))).append(":").toString();
            if(i > constants[10])
                s1 = (new StringBuffer(String.valueOf(s1))).append(i).toString();
            else
                s1 = (new StringBuffer(String.valueOf(s1))).append("0").append(i).toString();
        }
        return s1;
    }

    // Formats a duration in seconds as days/hours, hours/minutes or whole minutes
    public static String formatShort(int i)
    {
        int j = constants[1];
        // Leftover seconds are dropped rather than kept, since this form never prints them.
        if(i >= constants[8])
            j = i / constants[8];
        int l = constants[1];
        if(j >= constants[8])
        {
            l = j / constants[8];
            j %= constants[8];
        }
        int i1 = constants[1];
        if(l >= constants[9])
        {
            i1 = l / constants[9];
            l %= constants[9];
        }
        String s = "";
        String s1;
        if(i1 > 0)
        {
            s1 = (new StringBuffer(String.valueOf(s))).append(i1).toString();
            s1 = (new StringBuffer(String.valueOf(s1))).append("d").toString();
            s1 = (new StringBuffer(String.valueOf(s1))).append(l).append("h").toString();
        } else
        if(l > 0)
        {
            s1 = (new StringBuffer(String.valueOf(s))).append(l).toString();
            s1 = (new StringBuffer(String.valueOf(s1))).append("h").toString();
            s1 = (new StringBuffer(String.valueOf(s1))).append(j).append("'").toString();
        } else
        {
            // Under a minute is shown as one minute, so 30 seconds prints "1ph" and 600 prints
            // "10ph".
            if(j == 0)
                j = constants[7];
            s1 = (new StringBuffer(String.valueOf(s))).append(j).toString();
            s1 = (new StringBuffer(String.valueOf(s1))).append("ph").toString();
        }
        return s1;
    }

    public static byte[] readBytes(Message message)
    {
        try
        {
            // The data carries a four-byte length followed by that many bytes, and the array is
            // sized from that length before reading. Any exception, including a negative length,
            // is printed and null is returned, so callers must check for null.
            int i = message.reader().readInt();
            Session.onDataRead();
            byte bytes[] = new byte[i];
            message.reader()
                .read(bytes);
            return bytes;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return null;
    }

    public static byte[] readBytes(DataInputStream datainputstream)
    {
        try
        {
            // Same length-prefixed layout as the Message overload, without the Session.onDataRead
            // call.
            int i = datainputstream.readInt();
            byte bytes[] = new byte[i];
            datainputstream.read(bytes);
            return bytes;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return null;
    }

    // Calendar field ids, time divisors and other small values used above
    private static void initConstants()
    {
        // Index 1 works out to 0 and index 2 to -1, serving as the start index and the not-found
        // result of indexOf in replaceAll.
        constants = new int[11];
        constants[0] = 0xd5 ^ 0xc1;
        constants[1] = (0x48 ^ 0 ^ (0x36 ^ 0x60)) & (133 + 99 - 208 + 114 ^ 78 + 101 - 61 + 30 ^ -" ".length());
        constants[2] = -" ".length();
        constants[3] = 0x77 ^ 0x7c;
        constants[4] = 0x51 ^ 0x5d;
        constants[5] = 0xc9 ^ 0xa6 ^ (0x4c ^ 0x26);
        constants[6] = "  ".length();
        constants[7] = " ".length();
        constants[8] = 0xc ^ 0x30;
        constants[9] = 0x27 ^ 0x29 ^ (0x63 ^ 0x75);
        constants[10] = 0x9e ^ 0x97;
    }

    public short kind;
    public short level;
    private static int constants[];
    public String tags[];
    public String texts[];
    public String titles[];
    public short codes[];
    public String hints[];
    public int mode;
}
