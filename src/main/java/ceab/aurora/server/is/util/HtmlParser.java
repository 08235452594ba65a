package ceab.aurora.server.is.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Класс для работы с XHTML документами на основе StreamTokenizer.
 * 
 */
public class HtmlParser {
  /**
   * Построить список всех ссылок на картинки. Пример: findImages(new
   * File("c:/tmp/m.htm"), "img", "src")
   * 
   * @param file
   *            Исходный файл
   * @param tag
   *            Код тега
   * @param attribute
   *            Наименование атрибута с принтами
   * @return Список ссылок на принты
   */
  public static Collection findImages(File file, String tag, String attribute)
      throws IOException {
    // Collects distinct attribute values in first-seen order; a missing file yields an empty list
    // rather than an exception.
    List urls = new ArrayList();

    Reader in;
    try {
      // The file is always decoded as Cp1251, whatever charset the document itself declares.
      InputStreamReader fr = new InputStreamReader(new FileInputStream(file), "Cp1251");
      in = new BufferedReader(fr);
    } catch (FileNotFoundException ex) {
      // файл не найден - возвращаем пустой список
      return urls;
    }

    try {
      StreamTokenizer tokenizer = new StreamTokenizer(in);
      // Single quotes become a string delimiter too, so both 'x' and "x" values arrive as one
      // quoted token with sval set.
      tokenizer.quoteChar('\'');
      // By default '/' starts a comment in StreamTokenizer and would swallow the rest of the line,
      // for example inside src="a/b.gif".
      tokenizer.ordinaryChar('/');
      // Making '<' a word character keeps it glued to the tag name, so "<img" is one word that can
      // be compared against "<" + tag.
      tokenizer.wordChars('<', '<');
      tokenizer.wordChars(':', ':');
      while (tokenizer.ttype != StreamTokenizer.TT_EOF) {
        do {
          // ищем начало тега
        } while (tokenizer.nextToken() != StreamTokenizer.TT_EOF
            && tokenizer.ttype != StreamTokenizer.TT_WORD);
        if (tokenizer.ttype == StreamTokenizer.TT_EOF) {
          // конец файла
          return urls;
        }
        // Tag names compare case-insensitively, so <IMG and <img both match when tag is "img".
        if (tokenizer.sval.equalsIgnoreCase("<" + tag)) {
          // найден нужный тега
          do {
            // цикл по атрибутам
            do {
              // цикл поиска следующего слова, закрывающей скобки либо конца
              // файла
            } while (tokenizer.nextToken() != StreamTokenizer.TT_EOF
                && tokenizer.ttype != StreamTokenizer.TT_WORD && tokenizer.ttype != '>');
            // A '>' ends the attribute scan for this tag; otherwise the token here is a word or
            // EOF.
            if (tokenizer.ttype == '>' || tokenizer.ttype == StreamTokenizer.TT_EOF) {
              // конец текущего тега
              break;
            }
            // Here the token is a word, so sval is set.
            if (tokenizer.sval.equalsIgnoreCase(attribute)) {
              // найден искомый атрибут
              if (tokenizer.nextToken() != '=' || tokenizer.nextToken() != '\"'
                  && tokenizer.ttype != '\'') {
                // The attribute is not followed by =value in quotes, so the rest of this tag is
                // skipped and scanning resumes at the next word.
                break;
              }
              // добавляем в список ссылки
              if (!urls.contains(tokenizer.sval)) {
                // Duplicates are skipped to keep each link once.
                urls.add(tokenizer.sval);
              }
            }
            // проверяем далее
          } while (tokenizer.ttype != StreamTokenizer.TT_EOF);
        }
        // проверяем далее
      }
      return urls;
    } finally {
      if (in != null)
        in.close();
    }
  }

  /**
   * Произвести замену ссылок на картинки в тегах. 
   * Как правило код не очень надежно расчитан на "нестандартные" HTML документы
   * 
   * @param in
   *            Входной поток
   * @param out
   *            Исходящий поток
   * @param tag
   *            имя тега
   * @param srcAttr
   *            имя атрибута
   * @param replacementMap
   *            Таблица преобразований ссылок
   */
  public static void replaceUrl(Reader in, Writer out, String tag, String srcAttr,
      Map replacementMap) throws IOException {
    // Unlike findImages, this tokenizer echoes every token to out, so the syntax is reset to make
    // nearly every character an ordinary token that append can copy back unchanged.
    StreamTokenizer tokenizer = new StreamTokenizer(in);
    // After resetSyntax there is no whitespace, number or comment class, so spaces reach the loops
    // below as ' ' tokens one at a time.
    tokenizer.resetSyntax();
    tokenizer.wordChars('a', 'z');
    tokenizer.wordChars('A', 'Z');
    tokenizer.wordChars('<','<');
    tokenizer.wordChars(':',':');
    // Only double quotes delimit strings in general; single quotes are a quote character only
    // while the attribute value is read further down.
    tokenizer.quoteChar('"');

    while (tokenizer.ttype != StreamTokenizer.TT_EOF) {
      // ищем начало тега `<`
      while (tokenizer.nextToken() != StreamTokenizer.TT_EOF
          && tokenizer.ttype != StreamTokenizer.TT_WORD) {
        append(out, tokenizer);
      }
      if (tokenizer.ttype == StreamTokenizer.TT_EOF) {
        // конец файла
        break;
      }
      append(out, tokenizer);
      if (tokenizer.sval.equalsIgnoreCase("<" + tag)) {
        // найден нужный тег
        do {
          // цикл по атрибутам
          // цикл поиска следующего слова, закрывающей скобки либо конца файла
          while (tokenizer.nextToken() != StreamTokenizer.TT_EOF
              && tokenizer.ttype != '>' && tokenizer.ttype != StreamTokenizer.TT_WORD) {
            append(out, tokenizer);
          }
          if (tokenizer.ttype == StreamTokenizer.TT_EOF) {
            // Both streams are closed on every exit path, so the caller must not reuse them
            // afterwards.
            in.close();
            out.close();
            return;
          }
          if (tokenizer.ttype == '>') {
            // конец текущего тега
            append(out, tokenizer);
            break;
          }
          append(out, tokenizer);
          if (tokenizer.sval.equalsIgnoreCase(srcAttr)) {
            // найден искомый атрибут
            for (;;) {
              // Spaces between the attribute name and '=' are copied through one at a time.
              if (tokenizer.nextToken() == StreamTokenizer.TT_EOF) {
                break;
              }
              if (tokenizer.ttype != ' ')
                break;
              append(out, tokenizer);
            }
            append(out, tokenizer);
            // The attribute has no '='; the token was already written, so the tag continues to be
            // copied by the outer loop.
            if (tokenizer.ttype != '=')
              break;
            tokenizer.quoteChar('\'');
            for (;;) {
              if (tokenizer.nextToken() == StreamTokenizer.TT_EOF) {
                // конец файла
                break;
              }
              if (tokenizer.ttype != ' ')
                // появился какой-то новый символ
                break;
              append(out, tokenizer);
            }
            tokenizer.ordinaryChar('\'');
            if (tokenizer.ttype != '"' && tokenizer.ttype != '\'') {
              // не ссылка, выйдем
              append(out, tokenizer);
              // ошибка в разборе тега либо неправильно описан атрибут
              break;
            }

            // The quoted original is replaced with a single-quoted lookup result; a URL missing
            // from the map is written as 'null'.
            out.write("'" + replacementMap.get(tokenizer.sval) + "'");
          }
          // проверяем далее
        } while (tokenizer.ttype != StreamTokenizer.TT_EOF);
      }
    }
    in.close();
    out.close();
  }

  /**
   * Writes one token back in its source form; TT_EOF and the initial "nothing read" state (-4)
   * produce no output.
   */
  private static void append(Writer out, StreamTokenizer tokenizer) throws IOException {
    if (tokenizer.ttype == StreamTokenizer.TT_EOF || tokenizer.ttype == -4)
      return;
    if(tokenizer.ttype == StreamTokenizer.TT_EOL) {
      out.write('\n');
    } else if (tokenizer.ttype == StreamTokenizer.TT_WORD) {
      out.write(tokenizer.sval);
    } else if (tokenizer.ttype == StreamTokenizer.TT_NUMBER) {
      // Numbers cannot occur under the syntax set in replaceUrl; if one did, it would be written
      // as the character with that code, not as digits.
      out.write((int) tokenizer.nval);
    } else if (tokenizer.ttype == '"') {
      // Quoted strings are re-wrapped in the quote character that was stripped by the tokenizer.
      out.write((char) tokenizer.ttype + tokenizer.sval + (char) tokenizer.ttype);
    } else {
      out.write(tokenizer.ttype);
    }
    return;
  }

}
