/*
 * Validates logins and new passwords, and generates random strings from fixed character classes.
 * Validation runs a fixed sequence of checks and throws an AuErrorException with a Glossary
 * message at the first failure. Generation draws both the class and the character for each
 * position from one shared SecureRandom, while meeting per-class minimum counts. generatePassword
 * limits generation to the classes in passwordAvaliable.
 */
package compass.aurora.service;

import compass.aurora.business.UserAccount;
import compass.aurora.client.service.Glossary;

import core.aurora.service.AuErrorException;
import core.aurora.service.CollectionUtil;
import core.aurora.service.FieldDescriptor;
import core.aurora.service.MapUtil;
import core.aurora.service.StringUtil;
import core.aurora.service.security.PasswordUtils;

import java.security.SecureRandom;
import java.text.Format;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class AuthUtil {

  private AuthUtil() {

  }

  /**
   * Latin upper and lower case, digits and OtherSymbols only; the Cyrillic and space classes are
   * left out, so rules naming them are rejected by validateClasses when generating passwords.
   */
  private static final Collection<CharacterClass> passwordAvaliable = Collections.unmodifiableCollection(EnumSet.copyOf(Arrays.asList(CharacterClass.InternationalUpperCase, CharacterClass.InternationalLowerCase, CharacterClass.Numeric, CharacterClass.OtherSymbols)));

  /*
   * Метод вернёт неизменяемую коллекцию классов символов, доступных для использования в паролях.
   */
  public static Collection<CharacterClass> getAvaliableForPassword() {
    return Collections.unmodifiableCollection(passwordAvaliable);
  }

  private static final FieldDescriptor PASSWORD_DESCRIPTOR = UserAccount.getPasswordDescriptor();
  /**
   * A single SecureRandom serves every generation call, picking both the class and the character
   * at each position.
   */
  private static final Random random = new SecureRandom();
  /**
   * {0} receives the rejected class and {1} the collection of available classes.
   */
  private static final Format illegalCharacterClass = new MessageFormat("Illegal character class {0}. check for avaliable classes {1}");

  /**
   * Each constant keeps its characters twice: the list gives generateString index-based random
   * picks, the set gives checkCharacter fast membership tests.
   */
  public enum CharacterClass {
    InternationalUpperCase(Arrays.asList('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z')),
    InternationalLowerCase(Arrays.asList('a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z')),
    Numeric(Arrays.asList('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')),

    NationalUpperCase(Arrays.asList('А', 'Б', 'В', 'Г', 'Д', 'Е', 'Ё', 'Ж', 'З', 'И', 'Й', 'К', 'Л', 'М', 'Н', 'О', 'П', 'Р', 'С', 'Т', 'У', 'Ф', 'Х', 'Ц', 'Ч', 'Ш', 'Щ', 'Ъ', 'Ы', 'Ь', 'Э', 'Ю', 'Я')),
    NationalLowerCase(Arrays.asList('а', 'б', 'в', 'г', 'д', 'е', 'ё', 'ж', 'з', 'и', 'й', 'к', 'л', 'м', 'н', 'о', 'п', 'р', 'с', 'т', 'у', 'ф', 'х', 'ц', 'ч', 'ш', 'щ', 'ъ', 'ы', 'ь', 'э', 'ю', 'я')),

    OtherSymbols(Arrays.asList('-', '!', ',', '@', '#', '$', '%', '.', '_', '?')),
    SpaceSymbols(Arrays.asList(' ', '\t', '\n', '\r'));
    private final List<Character> characterList;
    private final Set<Character> characterSet;

    /**
     * Both collections are copies of the given list and the getters hand out unmodifiable views,
     * so a class's characters cannot change after initialization.
     */
    private CharacterClass(List<Character> characters) {
      characterList = new ArrayList<Character>(characters);
      characterSet = new HashSet<Character>(characters);
    }

    public List<Character> getList() {
      return Collections.unmodifiableList(characterList);
    }

    public Set<Character> getSet() {
      return Collections.unmodifiableSet(characterSet);
    }

    public boolean checkCharacter(char c) {
      return characterSet.contains(c);
    }

  }

  public static void validatePasswordAndAccount(UserAccount account, String password, boolean checkPasswordCase) throws AuErrorException {
    validateLoginAndNewPassword(account.getLogin(), password, checkPasswordCase);
  }

  /**
   * The first failing check throws, in this order: login empty, login against its descriptor,
   * password empty, password containing the login, then PasswordUtils' rule, whose message is
   * formatted with the numbers 8 and 24. The containment check upper-cases both strings, so it
   * runs only after both have passed the emptiness checks.
   */
  public static void validateLoginAndNewPassword(String login, String password, boolean checkPasswordCase) throws AuErrorException {
    validateOnlyLogin(login);
    validateValueIsNotEmpty(password, Glossary.get("glossary.auth.empty.password"));
    validateNotInclude(password, login, Glossary.get("glossary.auth.password.login"));
    if (!PasswordUtils.validatePassword(password)) {
      throw new AuErrorException(MessageFormat.format(Glossary.get("glossary.auth.wrong_new_password"), Integer.valueOf(8), Integer.valueOf(24)));
    }
  }

  private static void validateValueIsNotEmpty(String value, String valueEmptyErrorMessage) throws AuErrorException {
    if (StringUtil.isEmpty(value)) {
      throw new AuErrorException(valueEmptyErrorMessage);
    }
  }

  /**
   * Containment is tested after upper-casing in the default locale: login "ivan" and password
   * "myIVAN9" both become upper case and "MYIVAN9" contains "IVAN", so this throws.
   */
  private static void validateNotInclude(String valueToValidate, String notIncludedValue, String errorMessage) throws AuErrorException {
    String uValueToValidate = valueToValidate.toUpperCase(Locale.getDefault());
    String uNotIncludedValue = notIncludedValue.toUpperCase(Locale.getDefault());
    if (uValueToValidate.contains(uNotIncludedValue)) {
      throw new AuErrorException(errorMessage);
    }
  }

  /**
   * errorMessage is a Glossary key, resolved to text here before the descriptor checks the value.
   */
  public static void validateValueByDescriptor(FieldDescriptor descriptor, String value, String errorMessage, boolean checkCase) throws AuErrorException {
    descriptor.validate(value, Glossary.get(errorMessage), checkCase);
  }

  public static void validateOnlyLogin(String login) throws AuErrorException {
    validateValueIsNotEmpty(login, Glossary.get("glossary.auth.empty.login"));
    // The login is checked against the login descriptor with case checking off.
    validateValueByDescriptor(UserAccount.getLoginDescriptor(), login, "glossary.auth.wrong_new_login", false);
  }

  /**
   * Fills the result position by position. count tracks characters still owed to the rules: while
   * it is below the positions left, any available class may be drawn; once it equals them, only
   * classes still owed are drawn, so every minimum is met by the end. Any draw of a ruled class
   * pays one down, and a class leaves the rules once paid off. Example: rules {Numeric:2}, length
   * 4: positions 0 and 1 draw freely (say upper, lower), at position 2 count 2 equals 2 positions
   * left, so Numeric is forced twice, giving e.g. "Kq47".
   */
  public static String generateString(Map<CharacterClass, Integer> characterRules, int length, Collection<CharacterClass> avaliableClasses) {
    validateClasses(characterRules, avaliableClasses);
    Map<CharacterClass, Integer> currentRules;

    // The EnumMap copy lets the loop decrement and remove entries without touching the caller's
    // map; EnumMap's copying constructor rejects an empty map that is not itself an EnumMap, which
    // this branch avoids.
    if (CollectionUtil.isEmpty(characterRules)) {
      currentRules = Collections.emptyMap();
    } else {
      currentRules = new EnumMap<CharacterClass, Integer>(characterRules);
    }
    // rulesCount also strips entries of zero or below; with no rules the sum is 0, so a negative
    // length fails here rather than at the array allocation.
    int maxCount = rulesCount(currentRules);
    if (maxCount > length) {
      throw new IllegalArgumentException("Rules character count is more than required length");
    }

    List<CharacterClass> classes = new LinkedList<CharacterClass>(currentRules.keySet());
    // Repeated classes stay in this list and weigh free draws: from Numeric, Numeric,
    // OtherSymbols, Numeric is drawn two times in three.
    List<CharacterClass> any = new ArrayList<CharacterClass>(avaliableClasses);
    int count = maxCount;
    char[] result = new char[length];
    for (int i = 0; i < length; i++) {
      CharacterClass clazz;
      if (count < length - i) {
        clazz = any.get(random.nextInt(any.size()));
      } else {
        clazz = classes.get(random.nextInt(classes.size()));
      }
      if (currentRules.containsKey(clazz)) {
        Integer value = currentRules.get(clazz);
        if (value <= 1) {
          currentRules.remove(clazz);
          classes.remove(clazz);
        } else {
          currentRules.put(clazz, value - 1);
        }
        count--;
      }
      List<Character> cChars = clazz.getList();
      result[i] = cChars.get(random.nextInt(cChars.size()));
    }
    return new String(result);
  }


  public static String generateString(Map<CharacterClass, Integer> characterRules, int length, CharacterClass... avaliableClasses) {
    return generateString(characterRules, length, Arrays.asList(avaliableClasses));
  }

  /**
   * Requires at least one available class, no null among them and every rule key among them; a
   * null rules map passes after only the first two checks.
   */
  private static void validateClasses(Map<CharacterClass, Integer> characterRules, Collection<CharacterClass> avaliableClasses) {
    if (CollectionUtil.isEmpty(avaliableClasses)) {
      throw new IllegalArgumentException("Empty avaliable classes to generate from");
    }

    if (avaliableClasses.contains(null)) {
      throw new IllegalArgumentException("Null character class is never avaliable");
    }

    if (characterRules == null) {
      return;
    }

    for (CharacterClass characterClass : characterRules.keySet()) {
      if (!avaliableClasses.contains(characterClass)) {
        throw new IllegalArgumentException(StringUtil.format(illegalCharacterClass, characterClass, avaliableClasses));
      }
    }


  }

  /**
   * Генерирует пароль.
   *
   * @param characterRules - правила для нужного пароля. Если null, то пароль будет сгенерирован на базе всех групп символов, доступных для пароля.
   *                       Если в правилах задано нулевое или отрицательное количество символов для группы, то правило удаляется.
   *                       Если в правилах будет задана не входящая в passwordAvaliable группа, то бросится IllegalArgumentException.
   *                       Если сумма по всем правилам будет больше чем нужная длина, то бросится IllegalArgumentException.
   * @param length         - нужная длина пароля
   * @return сгенерированный пароль
   */
  public static String generatePassword(Map<CharacterClass, Integer> characterRules, int length) {
    return generateString(characterRules, length, passwordAvaliable);
  }

  /**
   * Sums the counts of 1 or more and, after the loop, removes the entries below 1 from the given
   * map; e.g. {Numeric:2, OtherSymbols:0} returns 2 and loses OtherSymbols.
   */
  private static int rulesCount(Map<CharacterClass, Integer> currentRules) {
    Collection<CharacterClass> toRemove = new LinkedList<CharacterClass>();
    int currCount = 0;
    for (Map.Entry<CharacterClass, Integer> entry : currentRules.entrySet()) {
      Integer value = entry.getValue();
      if (value < 1) {
        toRemove.add(entry.getKey());
      } else {
        currCount+=value;
      }
    }
    MapUtil.removeAll(currentRules, toRemove);
    return currCount;
  }

}
