/*
 * Moves received files into dated processed or errored folders and writes outgoing documents into
 * per-interface folders, building every path from five folder settings held in static fields.
 * initPaths loads those settings from ParamStorage and must run first; until then each folder
 * field is null and string concatenation puts the text null at the start of built paths. moveFile,
 * and so moveIncomingFile, creates missing directories and overwrites an existing target. The date
 * formatters are single static instances shared by all callers.
 */
package core.aurora.server.connector.queue;

import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.ParamStorage;
import core.aurora.service.ServerParametersUpdater;
import core.aurora.service.StreamUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FileHelper {
  private static String erroredFilesDirectoryName;
  private static String processedFilesDirectoryName;
  private static String outgoingDocsStoreFolder;
  private static String outgoingDocsArchiveFolder;
  private static String incomingDocsStoreFolder;

  private static SimpleDateFormat incomingDocsDateFormat = new SimpleDateFormat("yyyy-MM-dd");
  private static SimpleDateFormat outgoingDocsFullDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSSSSS");
  private static SimpleDateFormat outgoingDocsSmallDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

  /**
   * Sentinel postfix value: passing it to saveOutgoingFile selects the full timestamp with no
   * suffix.
   */
  public static String DO_NOT_USE_POSTIX = "DO_NOT_USE_POSTIX";

  public static void initPaths() {
    ServerParametersUpdater.updateParameters();

    incomingDocsStoreFolder = ParamStorage.getParam("aurora.server.queue.indocsstorefolder");
    outgoingDocsStoreFolder = ParamStorage.getParam("aurora.server.queue.outdocsstorefolder");
    erroredFilesDirectoryName = ParamStorage.getParam("aurora.server.queue.errored");
    processedFilesDirectoryName = ParamStorage.getParam("aurora.server.queue.processed");
    outgoingDocsArchiveFolder = ParamStorage.getParam("aurora.server.queue.outdocsarchfolder");
  }

  public static void moveFile(String srcFilePath, String dstFilePath) throws IOException {
    String dstDirName = getDirectoryNameFromPathToFile(dstFilePath);
    // A destination without a separator has no directory part, so the method returns without
    // moving anything.
    if (dstDirName == null) return;

    Path dstDir = Paths.get(dstDirName);
    if (!Files.exists(dstDir)) {
      Files.createDirectories(dstDir);
    }

    Path src = FileSystems.getDefault().getPath(srcFilePath);
    Path dst = FileSystems.getDefault().getPath(dstFilePath);
    // REPLACE_EXISTING overwrites a file already at the destination instead of failing.
    Files.move(src, dst, StandardCopyOption.REPLACE_EXISTING);
  }

  /**
   * Returns everything before the last platform separator, or null for a null path or one without
   * a separator; with '/' as separator, a/b/c.xml gives a/b.
   */
  public static String getDirectoryNameFromPathToFile(String pathToFile) {
    if (pathToFile == null) return null;

    String directoryName = null;
    int i = pathToFile.lastIndexOf(File.separatorChar);
    if (i == -1) return null;
    directoryName = pathToFile.substring(0, i);

    return directoryName;
  }

  /**
   * Returns the part after the last separator, so a/b/c.xml gives c.xml; null in the same cases as
   * the method above.
   */
  public static String getFileNameFromPathToFile(String pathToFile) {
    if (pathToFile == null) return null;

    String fileName = null;
    int i = pathToFile.lastIndexOf(File.separatorChar);
    if (i == -1) return null;
    fileName = pathToFile.substring(i + 1);

    return fileName;
  }

  /**
   * Moves a received file under the incoming store folder into errored/date/name when no class
   * name is given, else into processed/date/simpleClass/name, and returns the new path.
   */
  public static String moveIncomingFile(String srcFilePath, String auroraClassName) throws IOException {
    if (srcFilePath == null) return null;

    Calendar curTime = Calendar.getInstance();
    String currentDate = incomingDocsDateFormat.format(curTime.getTime());
    String dstDirName = null;
    String fileName = getFileNameFromPathToFile(srcFilePath);

    if (auroraClassName == null) {
      dstDirName = erroredFilesDirectoryName + File.separatorChar + currentDate + File.separatorChar + fileName;
    } else {
      // Only the part after the last dot is used, e.g. x.y.Invoice gives Invoice; a name with no
      // dot returns null and leaves the file where it was.
      int index = auroraClassName.lastIndexOf(".");
      if (index < 0) return null;
      auroraClassName = auroraClassName.substring(index + 1);
      dstDirName = processedFilesDirectoryName + File.separatorChar + currentDate + File.separatorChar + auroraClassName + File.separatorChar + fileName;
    }

    // dstDirName already ends with the file name, so this is the full target path under the
    // incoming store folder.
    String dstFilePath = incomingDocsStoreFolder + File.separatorChar + dstDirName;
    moveFile(srcFilePath, dstFilePath);

    return dstFilePath;
  }

  /**
   * Writes the document to outgoingDocsStoreFolder/interfaceName/interfaceName_stamp and returns
   * the matching path under the archive folder, which this method neither creates nor writes to.
   */
  public static String saveOutgoingFile(String document, String interfaceName, String postfix)
                                 throws IOException, AuException {
    if ((document == null) || (interfaceName == null)) {
      throw new AuErrorException("No document/interface name found");
    }

    String dstDirPath = outgoingDocsStoreFolder + File.separatorChar + interfaceName;
    String archDirPath = outgoingDocsArchiveFolder + File.separatorChar + interfaceName;
    Path dstDir = Paths.get(dstDirPath);
    if (!Files.exists(dstDir)) {
      Files.createDirectories(dstDir);
    }

    Date curDate = new Date();
    String currentDate = "";
    // The sentinel gives date, underscore and time with milliseconds padded to six digits; any
    // other postfix gets date, underscore and time to the second, followed by the postfix text.
    if (postfix.equalsIgnoreCase(DO_NOT_USE_POSTIX)) {
      currentDate = outgoingDocsFullDateFormat.format(curDate);
    } else {
      currentDate = outgoingDocsSmallDateFormat.format(curDate) + postfix;
    }
    String fileName = interfaceName + "_" + currentDate;
    String pathToFile = dstDirPath + File.separatorChar + fileName;
    String pathToArchivedFile = archDirPath + File.separatorChar + fileName;

    File file = new File(pathToFile);
    StreamUtil.writeToFile(file, document);
    return pathToArchivedFile;
  }
}
