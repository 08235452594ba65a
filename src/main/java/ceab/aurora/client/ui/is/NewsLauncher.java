/*
 * Downloads a file from a URL on a background thread, then asks the user whether to open it or
 * save it. The constructor takes the document id from the URL's get_doc_id parameter.
 * setProgressWatcher and setOwner should be called before launch, because the worker reads the
 * progress step, the watcher and the owner frame. The worker loads the file into a temporary
 * directory with NewsLoader and closes the progress display. It then shows a NewsLoadDialog and
 * either opens the file through explorer or moves it to the chosen place.
 */
package ceab.aurora.client.ui.is;

import ceab.aurora.client.service.progress.AuProgressWatcher;
import ceab.aurora.client.service.progress.ProgressStep;
import ceab.aurora.client.service.progress.ProgressStepList;

import core.aurora.service.log.LoggerContainer;
import core.aurora.service.net.NewsLoader;

import java.applet.AppletContext;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Objects;

import javax.swing.JOptionPane;

public class NewsLauncher {
  private AppletContext context;
  private URL url;
  private ProgressStep step;
  private AuProgressWatcher progress;
  private Component owner;
  private String idFile;

  public NewsLauncher(URL url, AppletContext context) {
    this.context = context;
    this.url = url;
    idFile = getIdFile(url.toExternalForm());
  }

  public void launch() {
    // Runs the download on a new thread so the caller returns at once.
    Thread thread = new Thread(new Worker());
    thread.start();
  }

  public void setProgressWatcher(AuProgressWatcher progress) {
    this.progress = progress;
    progress.setUserDialogName("Получение файла");
    progress.setUsed(true);
    ProgressStepList stepList = new ProgressStepList("Получение файла");
    try {
      progress.start(stepList);
      // If starting the watcher fails, step stays null and setProgress turns into a no-op.
      step = progress.getNextProgressStep();
    } catch (Exception e) {
      step = null;
      e.printStackTrace();
    }
  }

  public void setOwner(Component owner) {
    // Dialogs are parented to the frame that contains the given component, not to the component
    // itself.
    this.owner = JOptionPane.getFrameForComponent(owner);
  }

  private class Worker implements Runnable {

    @Override
    public void run() {
      setProgress(20);
      // Downloads into the directory named by the TEMP environment variable, else the system's temporary one.
      String dirName = Objects.toString(System.getenv("TEMP"), System.getProperty("java.io.tmpdir"));
      File dir = new File(dirName);
      NewsLoader newsLoader = new NewsLoader(url, dir);
      newsLoader.setIdFile(idFile);
      newsLoader.load();

      setProgress(100);
      closeProgressDialog();

      // A null file means the download failed, and the user is told so.
      File file = newsLoader.getFile();
      if (file != null) {
        NewsLoadDialog dialog = new NewsLoadDialog(owner);
        dialog.setDefaultFileName(file.getName());

        String ext = newsLoader.getExt();
        // executables and archives may only be saved, not opened
        int res = dialog.showDialog(!ext.equals("exe") && !ext.equals("zip"));
        if (res == NewsLoadDialog.OPEN)
          open(file);
        else if (res == NewsLoadDialog.SAVE)
          save(file, dialog.getFile());
      } else {
        JOptionPane.showMessageDialog(owner, "Скачать файл не удалось");
      }
    }

    private void open(File file) {
      Runtime r = Runtime.getRuntime();
      // The joined command is only used in the log line; exec gets the path as a separate
      // argument, so a path with spaces stays one argument.
      String cmd = "explorer " + file.getAbsolutePath();
      try {
        LoggerContainer.info("Opening file : " + cmd);
        r.exec(new String[] {"explorer", file.getAbsolutePath()});
      } catch (IOException e) {
        LoggerContainer.error("Can not open file " + file.getAbsolutePath());
      }
    }

    private void save(File source, File dest) {
      // A failed move is logged and reported to the user.
      if (dest != null) {
        // renameTo reports failure by returning false, not by throwing.
        if (!source.renameTo(dest)) {
          LoggerContainer.error("Can not move file " + source.getAbsolutePath() + " to " + dest.getAbsolutePath());
          JOptionPane.showMessageDialog(owner, "Сохранить файл не удалось");
        }
      } else
        LoggerContainer.debug("\ndest == null");
    }
  }

  private void setProgress(int value) {
    if (step != null)
      step.setProgress(value);
  }

  private void closeProgressDialog() {
    if (progress != null) {
      progress.setUsed(false);
      progress.stop();
    }
  }

  private static String getIdFile(String surl) {
    final String name = "get_doc_id=";
    int pos = surl.indexOf(name);
    if (pos >= 0) {
      pos += name.length();
      int posAmp = surl.indexOf("&", pos);
      // Without a following "&" the value runs to the end of the URL, so "...?get_doc_id=7" yields
      // "7".
      if (posAmp == -1)
        posAmp = surl.length();
      return surl.substring(pos, posAmp);
    }
    return "";
  }
}
