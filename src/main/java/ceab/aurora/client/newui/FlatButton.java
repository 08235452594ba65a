/*
 * Button that fades in and out: a click starts a 30 ms Swing timer, and each tick sets alpha along
 * a triangle wave over a 2000 ms cycle. A second click stops the timer and leaves the button fully
 * opaque. The same actionPerformed handles both clicks and timer ticks.
 */
package ceab.aurora.client.newui;

import java.awt.AlphaComposite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.Timer;

@Deprecated
public class FlatButton extends JButton implements ActionListener {
    float alpha = 0.5f;
    Timer timer;
    int animationDuration = 2000;
    long animStartTime;
    Image buttonImage;

    public FlatButton(String text) {
        super(text);
        setOpaque(true);

        timer = new Timer(30, this);
        addActionListener(this);

    }

    @Override
    protected void paintComponent(Graphics g) {
        // The button first paints itself into an offscreen image, so that the whole result can be
        // drawn once with the alpha composite.
        buttonImage = (BufferedImage) createImage(getWidth(), getHeight());
        Graphics gButton = buttonImage.getGraphics();
        gButton.setClip(g.getClip());

        super.paintComponent(gButton);

        Graphics2D g2d = (Graphics2D) g;
        AlphaComposite newComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha);
        g2d.setComposite(newComposite);
        g2d.drawImage(buttonImage, 0, 0, null);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(this)) {
            if (!timer.isRunning()) {
                animStartTime = System.nanoTime() / 1000000L;
                timer.start();
            } else {
                timer.stop();
                alpha = 1f;
            }
        } else {
            long currentTime = System.nanoTime() / 1000000L;
            long totalTime = currentTime - animStartTime;
            // Once a full cycle has passed, the clock restarts; on this tick the fraction clamps
            // to 1, giving full opacity.
            if (totalTime > animationDuration) {
                animStartTime = currentTime;
            }

            float fraction = (float) totalTime / animationDuration;
            fraction = Math.min(1.0f, fraction);
            // Example: 500 ms into a cycle gives fraction 0.25 and alpha 0.5; 1000 ms gives alpha
            // 0; 2000 ms gives alpha 1 again.
            alpha = Math.abs(1.0f - 2 * fraction);
            repaint();
        }
    }
}
