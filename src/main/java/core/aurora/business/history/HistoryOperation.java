package core.aurora.business.history;

import java.util.HashMap;

public class HistoryOperation {
private static HistoryOperation operation=new HistoryOperation();
private HashMap<String, String> decoder=new HashMap<String, String>();

  private HistoryOperation(){
      decoder.put("U", "Обновление записи");
      decoder.put("D", "Удаление записи");
      decoder.put("I", "Создание записи");
  }

    public static HistoryOperation getInstance(){
        return operation;
    }

    /**
     * Any other code, including null, finds no entry, so HashMap.get returns null.
     */
    public String decodeOperation(String code){
        return decoder.get(code);
    }

}
