/*
 * Scans HTML text with java.io.StreamTokenizer, treating '<' plus a tag name as one word so the
 * start of a tag is a single token. findImages reads a file and gathers the quoted values of one
 * attribute across every occurrence of a tag. replaceUrl streams a reader to a writer token by
 * token, swapping the quoted values of one attribute inside one tag through a map. Every other
 * token is written back by append. Neither method keeps state between calls.
 */
package compass.aurora.server.is.util;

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

public class HtmlParser {

  /**
   * Collects the distinct quoted values of the given attribute in all occurrences of the given tag.
   * The file is read as Cp1251; a missing file gives an empty result.
   */
  @SuppressWarnings({"ReuseOfLocalVariable"})
  public static Collection findImages(
      File file,
      String tag,
      String attribute) throws IOException {
    // A list keeps the values in document order, and the contains check before each add keeps them
    // distinct.
    List<String> urls = new ArrayList<String>();
    Reader in;
    try {
      InputStreamReader fr = new InputStreamReader(new FileInputStream(file), "Cp1251");
      in = new BufferedReader(fr);
    } catch (FileNotFoundException ex) {
      return urls;
    }
    try {
      StreamTokenizer tokenizer = new StreamTokenizer(in);
      // Double quotes are already quote characters in the default syntax; adding the apostrophe
      // lets a value written either way come back as one token whose sval is the text between the
      // quotes.
      tokenizer.quoteChar('\'');
      // In the default syntax '/' starts a comment that swallows the rest of the line, which would
      // drop paths and closing tags such as </a>; as an ordinary character it is just a
      // one-character token.
      tokenizer.ordinaryChar('/');
      // Making '<' a word character joins it to the letters after it, so an opening tag arrives as
      // one word like "<img", compared below; ':' is joined the same way so a prefixed name stays
      // one word.
      tokenizer.wordChars('<', '<');
      tokenizer.wordChars(':', ':');
      while (tokenizer.ttype != StreamTokenizer.TT_EOF) {
        // Skip numbers, quoted strings and ordinary characters until the next word or end of
        // input.
        do {
          tokenizer.nextToken();
        } while (tokenizer.ttype != StreamTokenizer.TT_EOF
            && tokenizer.ttype != StreamTokenizer.TT_WORD);

        if (tokenizer.ttype == StreamTokenizer.TT_EOF) {
          break;
        }

        // Case is ignored, so a tag of "img" also matches <IMG.
        if (tokenizer.sval.equalsIgnoreCase("<" + tag)) {
          while (tokenizer.ttype != StreamTokenizer.TT_EOF) {
            // Inside the tag, advance to the next attribute word or the closing '>', passing over
            // the quoted values of other attributes.
            do {
              tokenizer.nextToken();
            } while (tokenizer.ttype != StreamTokenizer.TT_EOF
                && tokenizer.ttype != StreamTokenizer.TT_WORD
                && tokenizer.ttype != '>');

            // The closing '>' or the end of input ends the attribute scan for this tag, and the
            // outer loop looks for the next tag.
            if (tokenizer.ttype == '>' || tokenizer.ttype == StreamTokenizer.TT_EOF)
              break;

            // The matching attribute must be followed directly by '=' and a quoted value, so
            // src='a.png' yields "a.png"; if either is missing, the scan of this tag stops and the
            // outer loop looks for the next word from the current token.
            if (tokenizer.sval.equalsIgnoreCase(attribute)) {
              tokenizer.nextToken();
              if (tokenizer.ttype == '=') {
                tokenizer.nextToken();

                if (tokenizer.ttype == '"' || tokenizer.ttype == '\'') {
                  if (!urls.contains(tokenizer.sval))
                    urls.add(tokenizer.sval);
                } else
                  break;
              } else
                break;
            }
          }

        }

      }
    } finally {
      if (in != null)
        in.close();
    }

    return urls;
  }

  /**
   * @param in             fileReader
   * @param out            replaced IOS
   * @param tag            htmlTile
   * @param srcAttr        attribute that include resourceUrl
   * @param replacementMap map: oldUrl -> newUrl
   * @throws IOException if fail with I/O
   */
  @SuppressWarnings({"ReuseOfLocalVariable"})
  public static void replaceUrl(
      Reader in,
      Writer out,
      String tag,
      String srcAttr,
      Map replacementMap) throws IOException {
    StreamTokenizer tokenizer = new StreamTokenizer(in);
    // resetSyntax makes every character ordinary, so whitespace, digits and punctuation each come
    // back as one-character tokens that append writes back, with no number parsing or comment
    // stripping; only letters, '<' and ':' form words.
    tokenizer.resetSyntax();
    tokenizer.wordChars('a', 'z');
    tokenizer.wordChars('A', 'Z');
    tokenizer.wordChars('<', '<');
    tokenizer.wordChars(':', ':');
    // Only the double quote is a quote character in general; the single quote is one only while
    // the attribute value is read below.
    tokenizer.quoteChar('"');
    while (tokenizer.ttype != StreamTokenizer.TT_EOF) {
      // Copy every token up to the next word, so text between tags and any '>' pass through.
      while (tokenizer.nextToken() != StreamTokenizer.TT_EOF
          && tokenizer.ttype != StreamTokenizer.TT_WORD) {
        append(out, tokenizer);
      }

      if (tokenizer.ttype == StreamTokenizer.TT_EOF) {
        break;
      }
      // The word is written before it is tested, so tag names and attribute names are echoed
      // unchanged.
      append(out, tokenizer);
      if (tokenizer.sval.equalsIgnoreCase("<" + tag)) {
        while (tokenizer.ttype != StreamTokenizer.TT_EOF) {
          do {
            tokenizer.nextToken();
            if (tokenizer.ttype == StreamTokenizer.TT_EOF || tokenizer.ttype == '>' ||
                tokenizer.ttype == StreamTokenizer.TT_WORD) {
              break;
            }
            append(out, tokenizer);
          } while (true);
          if (tokenizer.ttype == StreamTokenizer.TT_EOF) {
            // End of input inside a tag closes both streams here, just as the normal finish below
            // does.
            in.close();
            out.close();
            return;
          }

          if (tokenizer.ttype == '>') {
            append(out, tokenizer);
            break;
          }
          append(out, tokenizer);
          // For the attribute to replace, only ' ' characters are copied through (a tab or newline
          // ends the skip), then the next token is written; if it is not '=' the tag scan ends and
          // the outer loop copies the rest.
          if (tokenizer.sval.equalsIgnoreCase(srcAttr)) {
            do {
              tokenizer.nextToken();
              if (tokenizer.ttype == StreamTokenizer.TT_EOF || tokenizer.ttype != ' ') {
                break;
              }
              append(out, tokenizer);
            } while (true);
            append(out, tokenizer);
            if (tokenizer.ttype == '=') {
              // The apostrophe has to be a quote character before the value token is read, because
              // StreamTokenizer decides how to split a token while reading it; making it ordinary
              // again right after keeps apostrophes in body text as single characters.
              tokenizer.quoteChar('\'');
              do {
                tokenizer.nextToken();
                if (tokenizer.ttype == StreamTokenizer.TT_EOF || tokenizer.ttype != ' ') {
                  break;
                }
                append(out, tokenizer);
              } while (true);
              tokenizer.ordinaryChar('\'');

              // A quoted value is replaced by the map's entry for its unquoted text, wrapped in
              // apostrophes whatever the source used; with {"a.png" -> "x/a.png"}, src="a.png"
              // becomes src='x/a.png'. When Map.get returns null, the text null is written.
              if (tokenizer.ttype == '"' || tokenizer.ttype == '\'') {
                out.write("" + '\'' + replacementMap.get(tokenizer.sval) + '\'');
              } else {
                // An unquoted value is copied as it is and ends the scan of this tag.
                append(out, tokenizer);
                break;
              }
            } else
              break;
          }
        }

      }

    }
    // Both the reader and the writer are closed on return, so the caller cannot keep using them.
    in.close();
    out.close();
  }

  /**
   * Turns the current token back into text: words and ordinary characters as themselves,
   * double-quoted strings wrapped again in double quotes; nothing is written at end of input or
   * before the first token.
   */
  private static void append(
      Writer out,
      StreamTokenizer tokenizer) throws IOException {

    // -4 is the tokenizer's "no token read yet" state
    if (tokenizer.ttype == StreamTokenizer.TT_EOF || tokenizer.ttype == -4) {
      return;
    } else if (tokenizer.ttype == StreamTokenizer.TT_EOL) {
      out.write('\n');
    } else if (tokenizer.ttype == StreamTokenizer.TT_WORD) {
      out.write(tokenizer.sval);
    } else if (tokenizer.ttype == StreamTokenizer.TT_NUMBER) {
      out.write((int) tokenizer.nval);
    } else if (tokenizer.ttype == '"') {
      out.write((char) tokenizer.ttype + tokenizer.sval + (char) tokenizer.ttype);
    } else {
      out.write(tokenizer.ttype);
    }
  }

}
