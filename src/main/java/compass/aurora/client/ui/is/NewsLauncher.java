package compass.aurora.client.ui.is;

import compass.aurora.client.service.progress.AuProgressWatcher;
import compass.aurora.client.service.progress.ProgressStep;
import compass.aurora.client.service.progress.ProgressStepList;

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

  private final AppletContext context;
  private final URL url;

  private ProgressStep step;
  private AuProgressWatcher progress;
  private Component owner;

  private final String idFile;


  public NewsLauncher(URL url, AppletContext context) {
    this.context = context;
    this.url = url;
    idFile = getIdFile(url.toExternalForm());
  }

  public void launch() {
    Thread thread = new Thread(new Worker());
    thread.start();
  }


  public void setProgressWatcher(AuProgressWatcher p) {
    progress = p;
    p.setUserDialogName("Получение файла");
    progress.setUsed(true);
    ProgressStepList stepList = new ProgressStepList("Получение файла");
    try {
      progress.start(stepList);
      step = progress.getNextProgressStep();
    } catch (Exception e) {
      step = null;
      e.printStackTrace();
    }
  }


  public void setOwner(Component owner) {
    this.owner = JOptionPane.getFrameForComponent(owner);
  }


  private class Worker implements Runnable {

    public void run() {

      setProgress(20);
      String dirName = Objects.toString(System.getenv("TEMP"), System.getProperty("java.io.tmpdir"));
      File dir = new File(dirName);
      NewsLoader newsLoader = new NewsLoader(url, dir);
      newsLoader.setIdFile(idFile);
      newsLoader.load();
      setProgress(100);
      closeProgressDialog();

      File file = newsLoader.getFile();
      if (file != null) {
        NewsLoadDialog dialog = new NewsLoadDialog(owner);
        dialog.setDefaultFileName(file.getName());
        String ext = newsLoader.getExt();
        int res = dialog.showDialog(!ext.equals("exe") && !ext.equals("zip"));
        if (res == NewsLoadDialog.OPEN)
          open(file);
        else if (res == NewsLoadDialog.SAVE)
          save(file, dialog.getFile());
      } else {
        JOptionPane.showMessageDialog(owner, "Скачать файл не удалось");
      }
    }

    //на Линуксе не пашет
    private void open(File file) {
      Runtime r = Runtime.getRuntime();
      String[] cmd = {"explorer", file.getAbsolutePath()};
      try {
        LoggerContainer.info("Opening file : " + cmd[0] + " " + cmd[1]);
        r.exec(cmd);
      } catch (IOException e) {
        LoggerContainer.error("Can not open file " + file.getAbsolutePath());
      }
    }

    private void save(File source, File dest) {
      if (dest != null) {
        // A failed move is logged and reported to the user.
        if (!source.renameTo(dest)) {
          LoggerContainer.error("Can not move file " + source.getAbsolutePath() + " to " + dest.getAbsolutePath());
          JOptionPane.showMessageDialog(owner, "Сохранить файл не удалось");
        }
      } else {
        LoggerContainer.debug("\ndest == null");
      }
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
    String name = "get_doc_id=";
    int pos = surl.indexOf(name);
    if (pos >= 0) {
      pos += name.length();
      int posAmp = surl.indexOf("&", pos);
      if (posAmp == -1)
        posAmp = surl.length();
      return surl.substring(pos, posAmp);
    } else {
      return "";
    }
  }

}
