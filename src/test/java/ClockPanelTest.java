import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ClockPanelTest {

    @Test
    public void mainOpensTheClockWindow() {
        ClockPanel.main(new String[0]);
        JFrame window = null;
        for (Frame frame : Frame.getFrames())
            if ("Java Clock".equals(frame.getTitle()) && frame.isShowing())
                window = (JFrame)frame;
        assertNotNull(window);
        try {
            assertTrue(window.getContentPane() instanceof ClockPanel);
            assertEquals(new Dimension(200,200), window.getContentPane().getSize());
            assertEquals(JFrame.EXIT_ON_CLOSE, window.getDefaultCloseOperation());
        } finally {
            // Dispose, never close: closing would end the test run.
            window.dispose();
        }
    }

    @Test
    public void timerKeepsTheWallClockTime() throws Exception {
        ClockPanel panel = new ClockPanel();
        // Waiting lets the panel's timer set the fields before they are read.
        Thread.sleep(300);
        int[] time = new int[1];
        // Reading on the event dispatch thread takes all three fields from the same tick.
        SwingUtilities.invokeAndWait(() -> time[0] = panel.hour*3600 + panel.minute*60 + panel.second);
        Calendar cal = new GregorianCalendar();
        // HOUR runs 0 to 11, like the dial; the wrap makes 11:59:59 against 0:00:00 count as 1
        // second.
        int wall = cal.get(Calendar.HOUR)*3600 + cal.get(Calendar.MINUTE)*60 + cal.get(Calendar.SECOND);
        // The panel read the clock at most 100 ms before; 43200 seconds make the 12-hour dial.
        assertTrue(time[0] < 43200 && (wall - time[0] + 43200) % 43200 <= 1);
    }

    @Test
    public void dialShowsTheHandsAndFitsTheShorterSide() throws Exception {
        ClockPanel panel = new ClockPanel();

        // 3:00:30 puts the hour hand right, the minute hand up and the second hand down.
        BufferedImage square = paint(panel, 200, 200);
        Color dark = panel.getForeground();
        assertEquals(dark, mark(square, 125, 100));
        // 30 seconds turn the minute hand 3 degrees, about 3 px off vertical at 60 px from the
        // centre.
        assertEquals(dark, mark(square, 103, 40));
        assertEquals(Color.red, mark(square, 100, 160));
        assertEquals(Color.white, mark(square, 60, 100));

        // Wider than high: centred, and the hour hand is still half of a radius of 100.
        BufferedImage wide = paint(panel, 300, 200);
        assertEquals(Color.red, mark(wide, 150, 160));
        // Centre x is 150, so the 50 px hour hand ends at 200.
        assertEquals(dark, mark(wide, 195, 100));
        assertEquals(Color.white, mark(wide, 205, 100));
    }

    // Paints the panel at 3:00:30 on the event dispatch thread, where the timer cannot change the time.
    static BufferedImage paint(ClockPanel panel, int width, int height) throws Exception {
        // A new TYPE_INT_RGB image starts black, so any white must come from the panel's painting.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> {
            panel.hour = 3;
            panel.minute = 0;
            panel.second = 30;
            panel.setSize(width, height);
            Graphics g = image.createGraphics();
            panel.paint(g);
            g.dispose();
        });
        return image;
    }

    // The first colour other than white within one pixel of (x, y), or white where there is none.
    static Color mark(BufferedImage image, int x, int y) {
        // Points must lie at least 1 px inside the image, or getRGB throws.
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++) {
                Color color = new Color(image.getRGB(x + dx, y + dy));
                if (!color.equals(Color.white))
                    return color;
            }
        return Color.white;
    }
}
