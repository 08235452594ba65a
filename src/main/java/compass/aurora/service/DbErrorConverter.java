/*
 * Maps numeric database error codes to fixed messages, giving the ERROR_CODE_NOT_RECOGNIZED text
 * for any code not in its table.
 */
package compass.aurora.service;

import java.util.HashMap;
import java.util.Map;

public class DbErrorConverter {

  public final static int ERROR_CODE_NOT_UNIQUE = 1;
  public final static String ERROR_MESSAGE_NOT_UNIQUE = "Record not unique. Change values and try again.";
  public final static int ERROR_CODE_RECORD_MODIFIED = 20999;
  public final static String ERROR_MESSAGE_RECORD_MODIFIED = "Record modified by somebody else. Reload form please.";
  public final static String ERROR_CODE_NOT_RECOGNIZED = "ERROR_CODE_NOT_RECOGNIZED";

  private static Map<Integer, String> errorMap = new HashMap<Integer, String>() {{
    put(ERROR_CODE_NOT_UNIQUE, ERROR_MESSAGE_NOT_UNIQUE);
    put(ERROR_CODE_RECORD_MODIFIED, ERROR_MESSAGE_RECORD_MODIFIED);
  }};

  public static String getMessageForCode(int code) {
    // The sign is dropped, so -20999 and 20999 both give the record-modified message;
    // Integer.MIN_VALUE stays negative under Math.abs and is not recognized.
    code = Math.abs(code);
    if (errorMap.get(code) == null) {
      return ERROR_CODE_NOT_RECOGNIZED;
    } else {
      return errorMap.get(code);
    }
  }

}
