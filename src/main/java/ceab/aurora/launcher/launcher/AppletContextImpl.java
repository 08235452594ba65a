/*
 * Applet context for one applet run alone: images and audio clips load from their URLs through AWT
 * and the applet class, documents open in the desktop's browser, and status lines go to the
 * launcher's log. Named streams are kept in an in-memory map. Lookups of other applets always find
 * none.
 */
package ceab.aurora.launcher.launcher;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Desktop;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ceab.aurora.launcher.updater.Logger;

/**
 * The context of an applet the Launcher runs alone in a frame: documents open in the desktop's
 * browser, status lines go to the launcher's log, there are no other applets.
 */
public class AppletContextImpl implements AppletContext {

    /**
     * Streams by key, held only for the life of this context; setStream with a null stream removes
     * the key.
     */
    private final Map<String, InputStream> streams = new HashMap<String, InputStream>();

    @Override
    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    @Override
    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    @Override
    public Applet getApplet(String name) {
        return null;
    }

    @Override
    public Enumeration<Applet> getApplets() {
        return Collections.emptyEnumeration();
    }

    @Override
    public void showDocument(URL url) {
        try {
            // Failures are logged, not thrown: a URL that is no valid URI, a desktop that cannot
            // browse, or an I/O error.
            Desktop.getDesktop().browse(url.toURI());
        } catch (IOException | URISyntaxException | UnsupportedOperationException e) {
            Logger.log("Can't open " + url + ": " + e.getMessage());
        }
    }

    @Override
    public void showDocument(URL url, String target) {
        // The target frame is ignored; every document goes to the browser.
        showDocument(url);
    }

    @Override
    public void showStatus(String status) {
        Logger.log(status);
    }

    @Override
    public void setStream(String key, InputStream stream) throws IOException {
        if (stream == null) {
            streams.remove(key);
        } else {
            streams.put(key, stream);
        }
    }

    @Override
    public InputStream getStream(String key) {
        return streams.get(key);
    }

    @Override
    public Iterator<String> getStreamKeys() {
        // Iterates the live key set; calling setStream while iterating makes the iterator throw
        // ConcurrentModificationException.
        return streams.keySet().iterator();
    }
}
