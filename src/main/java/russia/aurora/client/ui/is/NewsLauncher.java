/*
 * Downloads a file from a URL on a background thread and then asks the user what to do with it.
 * The constructor takes a document id out of the URL. setProgressWatcher can start a one-step
 * progress dialog. launch runs Worker, which loads the file into the temporary directory, closes
 * the progress dialog and shows NewsLoadDialog to open or save the file. The progress watcher and
 * owner should be set before launch, since the worker reads them. Without a watcher, progress
 * updates and closing are skipped.
 */
package russia.aurora.client.ui.is;

import core.aurora.service.log.LoggerContainer;
import core.aurora.service.net.NewsLoader;

import java.applet.AppletContext;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Objects;

import javax.swing.JOptionPane;

import russia.aurora.client.service.progress.AuProgressWatcher;
import russia.aurora.client.service.progress.ProgressStep;
import russia.aurora.client.service.progress.ProgressStepList;

/** Загружает файл по УРЛу, адрес которого указан в конструкторе.
 * Показывает диалоги с состоянием.
 * Позволяет открыть или сохранить полученный файл.
 */
public class NewsLauncher
    {
    private AppletContext context;
    private URL url;
    private ProgressStep step;
    private AuProgressWatcher progress;
    private Component owner;
    private String idFile;

    public NewsLauncher(URL url, AppletContext context)
        {
        this.context = context;
        this.url = url;
        // Computed once from the URL's external form and handed to the loader.
        idFile = getIdFile(url.toExternalForm());
        }

    public void launch()
        {
        Thread thread = new Thread(new Worker());
        thread.start();
        }

    /**
     * If starting the watcher throws, step stays null, so later progress updates are ignored
     * rather than failing.
     */
    public void setProgressWatcher(final AuProgressWatcher progress)
        {
        this.progress = progress;
        progress.setUserDialogName("Получение файла");
        progress.setUsed(true);

        ProgressStepList stepList = new ProgressStepList("Получение файла");
        try
            {
            progress.start(stepList);
            step = progress.getNextProgressStep();
            }
        catch(Exception e)
            {
            step = null;
            e.printStackTrace();
            }
        }


    public void setOwner(Component owner)
        {
        // Keeps the frame that contains the given component, not the component itself, as the
        // parent for dialogs.
        this.owner = JOptionPane.getFrameForComponent(owner);
        }
    private class Worker implements Runnable
        {
        public void run()
            {
            setProgress(20); // Передано запросов и т.п. 20%

            // Сначала получаем файл во временную папку.
            String dirName = Objects.toString(System.getenv("TEMP"), System.getProperty("java.io.tmpdir"));
            File dir = new File(dirName);
            NewsLoader newsLoader = new NewsLoader(url, dir);
            newsLoader.setIdFile(idFile);
            newsLoader.load();
            setProgress(100); // 100% - сделали так. а дальше диалоги

            closeProgressDialog();

            File file = newsLoader.getFile();
            // A null file means the loader produced nothing, and the user is told that the
            // download failed.
            if(file != null)
                { // файл приинят и сохранен, показ диалога с настройками
                NewsLoadDialog dialog = new NewsLoadDialog(owner);

                dialog.setDefaultFileName(file.getName());
                String ext = newsLoader.getExt();
                // Open is offered only when the extension is neither exe nor zip; for those two,
                // only Save and Cancel are shown.
                int res = dialog.showDialog(!ext.equals("exe") && !ext.equals("zip"));

                if(res == NewsLoadDialog.OPEN)
                    open(file);
                else if(res == NewsLoadDialog.SAVE)
                    save(file, dialog.getFile());
                // else cancel
                }
            else
                JOptionPane.showMessageDialog(owner, "Скачать файл не удалось");
            }

        private void open(File file)
            {
            Runtime r = Runtime.getRuntime();
            // This string is only written to the log; the process itself is started with the
            // program and path as separate arguments.
            String cmd = "explorer ";

            cmd += file.getAbsolutePath();
            try
                {
                LoggerContainer.info("Opening file : " + cmd);
                // путь передаётся отдельным аргументом, чтобы пробелы в нём не разбивали команду
                r.exec(new String[] {"explorer", file.getAbsolutePath()});
                }
            catch(IOException e)
                {
                LoggerContainer.error("Can not open file " + file.getAbsolutePath());
                }
            }

        private void save(File source, File dest)
            {
            // A null destination means no file was chosen, so nothing is moved.
            if(dest != null)
                {
                // A move that fails, for example across file systems, is logged and reported to
                // the user.
                if(!source.renameTo(dest))
                    {
                    LoggerContainer.error("Can not move file " + source.getAbsolutePath() + " to " + dest.getAbsolutePath());
                    JOptionPane.showMessageDialog(owner, "Сохранить файл не удалось");
                    }
                }
            else
                LoggerContainer.debug("\ndest == null");
            }

        }


    private void setProgress(int value)
        {
        if(step != null)
            step.setProgress(value);
        }

    private void closeProgressDialog()
        {
        if(progress != null)
            {
            progress.setUsed(false);
            progress.stop();
            }
        }

    /**
     * Returns the text after get_doc_id= up to the next ampersand or the end of the string, or an
     * empty string when the parameter is absent. For example, a=1&get_doc_id=42&b=2 gives 42, and
     * a=1&get_doc_id=42 also gives 42.
     */
    private static String getIdFile(String surl)
        {
        final String name = "get_doc_id=";
        int pos = surl.indexOf(name);
        if(pos >= 0)
            {
            pos += name.length();
            int posAmp = surl.indexOf("&", pos);
            if(posAmp == -1)
                posAmp = surl.length();
            return surl.substring(pos, posAmp);
            }
        else
            return "";
        }
    }
