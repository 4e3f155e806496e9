/*
 * Draws an analog clock in a Swing panel and keeps it current. A Swing timer's callback reads the
 * local time into the hour, minute and second fields and requests a repaint. paintComponent then
 * reads those fields to draw ticks, numerals and hands scaled to the panel size. Both run on the
 * event dispatch thread. Angles count counterclockwise from 3 o'clock, so 12 sits at 90 degrees.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public class ClockPanel extends JPanel {

    public static void main(String[] args) {
        JFrame window = new JFrame();
        window.setContentPane(new ClockPanel());
        window.setTitle("Java Clock");
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.pack();
        window.show();
    }

    /**
     * These stay zero until the timer first fires, so an early paint shows 12:00:00.
     */
    int hour = 0, minute = 0, second = 0;

    public ClockPanel() {
        setPreferredSize(new Dimension(200,200));
        setBackground(Color.white);
        ActionListener timerAction = new ActionListener() {
           public void actionPerformed(ActionEvent evt) {
              Calendar cal = new GregorianCalendar();
              // HOUR runs from 0 to 11, so noon and midnight both give 0.
              hour = cal.get(Calendar.HOUR);
              minute = cal.get(Calendar.MINUTE);
              second = cal.get(Calendar.SECOND);
              repaint();
           }
        };
        // Polling every 100 ms keeps the display within roughly a tenth of a second of the clock.
        new Timer(100, timerAction).start();
    }

    public void paintComponent(Graphics g) {

        // Repaints the white background, which erases the previous hands.
        super.paintComponent(g);

        Rectangle bounds = getBounds();
        Graphics2D display = (Graphics2D)g;

        int centerX = bounds.width/2;
        int centerY = bounds.height/2;

        // At the preferred 200 by 200 size this is 100, which gives a 20-point numeral font.
        int radius = Math.min(centerX,centerY);

        display.setStroke(new BasicStroke(1.0f));

        // Minute ticks; every fifth tick is drawn longer. Angles are converted from degrees to radians.
        for (int minuteTick = 0; minuteTick < 60; minuteTick++) {
            double angle = Math.toRadians(90 - minuteTick*6);
            double inside;
            if (minuteTick % 5 == 0)
                inside = 0.65 * radius;
            else
                inside = 0.70 * radius;
            double insideX = centerX + inside*Math.cos(angle);
            // Screen y grows downward, so the sine term is subtracted.
            double insideY = centerY - inside*Math.sin(angle);
            double outside = 0.75 * radius;
            double outsideX = centerX + outside*Math.cos(angle);
            double outsideY = centerY - outside*Math.sin(angle);
            display.draw(new Line2D.Double(insideX,insideY,outsideX,outsideY));
        }


        Font font = new Font("SansSerif",Font.PLAIN,radius/5);
        display.setFont(font);
        for (int number = 1; number <= 12; number++) {
            double angle = Math.toRadians(90 - number*30);
            double dist = 0.9 * radius;
            double numX = centerX + dist*Math.cos(angle);
            double numY = centerY - dist*Math.sin(angle);
            String num = "" + number;
            Rectangle2D size = font.getStringBounds(num, display.getFontRenderContext());
            // The bounds' y is the negative ascent, so height plus y is the descent; this baseline
            // centers the numeral's box on its point.
            double descent = size.getHeight() + size.getY();
            double height = size.getHeight();
            double width = size.getWidth();
            display.drawString(num, (float)(numX - width/2), (float)(numY + height/2 - descent));
        }

        display.setStroke(new BasicStroke(1.5f));

        // At 3:30 this is 90 minus 3.5 times 30, or minus 15 degrees, halfway between 3 and 4.
        double hourAngle = Math.toRadians(90.0 - (hour + minute/60.0)*30.0);
        double hourHand = 0.50 * radius;
        double hourX = centerX + hourHand*Math.cos(hourAngle);
        double hourY = centerY - hourHand*Math.sin(hourAngle);
        display.draw(new Line2D.Double(centerX,centerY,hourX,hourY));

        display.setStroke(new BasicStroke(1.1f));

        double minuteAngle = Math.toRadians(90.0 - (minute + second/60.0)*6.0);
        double minuteHand = 0.75 * radius;
        double minuteX = centerX + minuteHand*Math.cos(minuteAngle);
        double minuteY = centerY - minuteHand*Math.sin(minuteAngle);
        display.draw(new Line2D.Double(centerX,centerY,minuteX,minuteY));

        display.setColor(Color.red);
        display.setStroke(new BasicStroke(0.0f));
        // Only whole seconds are used, so this hand jumps once a second; it reuses the minute
        // hand's length, and a width of zero gives the thinnest line the device can draw.
        double secondAngle = Math.toRadians(90 - second*6);
        double secondsX = centerX + minuteHand*Math.cos(secondAngle);
        double secondsY = centerY - minuteHand*Math.sin(secondAngle);
        display.draw(new Line2D.Double(centerX,centerY,secondsX,secondsY));

    }


}
