package ceab.aurora.service;

import ceab.aurora.business.UserAccount;
import ceab.aurora.client.service.Glossary;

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

/**
 * Класс для работы с авторизацией и аунтификацией пользователей
 * 
 */
public class AuthUtil {
  /**
   * Enum классы символов используемых в паролях
   * 
   * 
   */
  public enum CharacterClass {
    InternationalUpperCase(Arrays.asList('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
        'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z')), InternationalLowerCase(
        Arrays.asList('a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o',
            'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z')), Numeric(Arrays.asList('0',
        '1', '2', '3', '4', '5', '6', '7', '8', '9')), NationalUpperCase(Arrays.asList('А', 'Б',
        'В', 'Г', 'Д', 'Е', 'Ё', 'Ж', 'З', 'И', 'Й', 'К', 'Л', 'М', 'Н', 'О', 'П', 'Р', 'С', 'Т',
        'У', 'Ф', 'Х', 'Ц', 'Ч', 'Ш', 'Щ', 'Ъ', 'Ы', 'Ь', 'Э', 'Ю', 'Я')), NationalLowerCase(
        Arrays.asList('а', 'б', 'в', 'г', 'д', 'е', 'ё', 'ж', 'з', 'и', 'й', 'к', 'л', 'м', 'н',
            'о', 'п', 'р', 'с', 'т', 'у', 'ф', 'х', 'ц', 'ч', 'ш', 'щ', 'ъ', 'ы', 'ь', 'э', 'ю',
            'я')), OtherSymbols(Arrays.asList('-', '!', ',', '@', '#', '$', '%', '.', '_', '?')), 
            SpaceSymbols(Arrays.asList(' ','\t','\n','\r'));

    private final List<Character> characterList;
    private final Set<Character> characterSet;
        
    private CharacterClass(List<Character> characters) {
      // Copies are kept so that later changes to the source list cannot alter the class.
      this.characterList = new ArrayList<Character>(characters);
      this.characterSet = new HashSet<Character>(characters);
    }

    /**
     * Получить список символов класса
     * 
     * @return список символов данного класса
     */
    public List<Character> getList() {
      return Collections.unmodifiableList(characterList);
    }

    /**
     * Получить множество символов класса
     * 
     * @return множество символов данного класса
     */
    public Set<Character> getSet() {
      return Collections.unmodifiableSet(characterSet);
    }
    
    public boolean checkCharacter(char c){
      return characterSet.contains(c);
    }
  }; // CharacterClass

  private AuthUtil() {
  }

  /**
   * The default password alphabet has Latin letters, digits and the listed symbols; Cyrillic
   * letters and whitespace are excluded.
   */
  private static final Collection<CharacterClass> passwordAvaliable = Collections
      .unmodifiableCollection(EnumSet.copyOf(Arrays.asList(new CharacterClass[] {
          CharacterClass.InternationalUpperCase, CharacterClass.InternationalLowerCase,
          CharacterClass.Numeric, CharacterClass.OtherSymbols })));

  /**
   * Получить набор доступных сиволов для использования при генерации паролей
   * 
   * @return набор доступных сиволов для использования при генерации паролей
   */
  public static Collection<CharacterClass> getAvaliableForPassword() {
    return Collections.unmodifiableCollection(passwordAvaliable);
  }

  private static final FieldDescriptor PASSWORD_DESCRIPTOR = UserAccount.getPasswordDescriptor();

  /**
   * SecureRandom is used because generated strings serve as passwords.
   */
  private static final Random random = new SecureRandom();

  /**
   * Проверка параметров пользователя и пароля на корректность
   * 
   * @param account
   *          учетная запись
   * @param password
   *          пароль
   * @param checkPasswordCase
   *          нужно ли проверять регистр пароля
   * @throws AuErrorException
   */
  public static void validatePasswordAndAccount(UserAccount account, String password,
      boolean checkPasswordCase) throws AuErrorException {
    validateLoginAndNewPassword(account.getLogin(), password, checkPasswordCase);
  }

  /**
   * Проверка нового пароля и логина
   * 
   * @param login
   *          логин
   * @param password
   *          новый пароль
   * @param checkPasswordCase
   *          нужно ли проверять регистр пароля
   * @throws AuErrorException
   */
  public static void validateLoginAndNewPassword(String login, String password,
      boolean checkPasswordCase) throws AuErrorException {
    validateOnlyLogin(login);
    validateValueIsNotEmpty(password, Glossary.get("glossary.auth.empty.password"));
    // The match is case-insensitive, so a password that contains the login in any case is
    // rejected.
    validateNotInclude(password, login, Glossary.get("glossary.auth.password.login"));
    if (!PasswordUtils.validatePassword(password)) {
      // 8 and 24 are passed into the message as its two placeholder values.
      throw new AuErrorException(MessageFormat.format(Glossary
          .get("glossary.auth.wrong_new_password"), 8, 24));
    }
  }

  private static void validateValueIsNotEmpty(String value, String valueEmptyErrorMessage)
      throws AuErrorException {
    if (StringUtil.isEmpty(value)) {
      throw new AuErrorException(valueEmptyErrorMessage);
    }
  }

  private static void validateNotInclude(String valueToValidate, String notIncludedValue,
      String errorMessage) throws AuErrorException {
    // Both sides use the default locale, so the result can depend on the server's locale.
    String uValueToValidate = valueToValidate.toUpperCase(Locale.getDefault());
    String uNotIncludedValue = notIncludedValue.toUpperCase(Locale.getDefault());
    if (uValueToValidate.contains(uNotIncludedValue)) {
      throw new AuErrorException(errorMessage);
    }
  }

  /**
   * Простая проверка по дескриптору
   * 
   * @param descriptor
   *          дескриптор
   * @param value
   *          проверяемое значение
   * @param errorMessage
   *          сообщение, выбрасываемое в случае проверки
   * @param checkCase
   *          учитывать регистр
   * @throws AuErrorException
   */
  public static void validateValueByDescriptor(FieldDescriptor descriptor, String value,
      String errorMessage, boolean checkCase) throws AuErrorException {
    descriptor.validate(value, Glossary.get(errorMessage), checkCase);
  }

  /**
   * Проверка логина
   * 
   * @param login
   *          логин
   * @throws AuErrorException
   */
  public static void validateOnlyLogin(String login) throws AuErrorException {
    validateValueIsNotEmpty(login, Glossary.get("glossary.auth.empty.login"));
    validateValueByDescriptor(UserAccount.getLoginDescriptor(), login,
        "glossary.auth.wrong_new_login", false);
  }

  /**
   * Генерация строки
   * 
   * @param avaliableClasses
   *          классы доступные для генерации
   * @param characterRules
   *          правила генерации. задает множество классов и минимальное
   *          количество доступных для использования
   * @param length
   *          требуемая длина - выходной строки
   * @return сгенерированная строка
   */
  public static String generateString(Map<CharacterClass, Integer> characterRules, int length,
      Collection<CharacterClass> avaliableClasses) {
    // проверка
    validateClasses(characterRules, avaliableClasses);

    // подготовка
    Map<CharacterClass, Integer> currentRules;
    // Both null and an empty rules map mean no minimums apply.
    if (CollectionUtil.isEmpty(characterRules))
      currentRules = Collections.emptyMap();
    else
      currentRules = new EnumMap<CharacterClass, Integer>(characterRules);
    // коррекция правил
    int maxCount = rulesCount(currentRules);
    if (maxCount > length) {
      // количество характерных символов больше требуемой длинны
      throw new IllegalArgumentException("Rules character count is more than required length");
    }

    // Candidate classes for the positions forced by the rules; it shrinks as each minimum is met.
    List<CharacterClass> classes = new LinkedList<CharacterClass>(currentRules.keySet());
    List<CharacterClass> any = new ArrayList<CharacterClass>(avaliableClasses);
    int count = maxCount;
    // Формируем массив
    char[] result = new char[length];

    for (int i = 0; i < length; i++) {
      // выбираем класс
      final CharacterClass clazz;
      // While more positions remain than required characters, any available class may be drawn.
      // Once they are equal, only required classes are drawn. Example: with length 8 and 3
      // required characters, positions 5 to 7 are forced when no rule has been met by chance.
      if (count < length - i)
        clazz = any.get(random.nextInt(any.size()));
      else
        clazz = classes.get(random.nextInt(classes.size()));

      // A random draw that happens to hit a ruled class also counts toward its minimum, which can
      // free a later position.
      if (currentRules.containsKey(clazz)) {
        // в указанный класс есть правила
        Integer value = currentRules.get(clazz);
        // A class whose minimum is met leaves both the rules and the forced candidates, so it is
        // not forced again.
        if (value <= 1) {
          // это правило было последним
          currentRules.remove(clazz);
          classes.remove(clazz);
        } else {
          currentRules.put(clazz, value - 1);
        }
        count--;
      }

      List<Character> cChars = clazz.getList();
      // выбираем новый символ
      result[i] = cChars.get(random.nextInt(cChars.size()));
    }

    return new String(result);
  }

  /**
   * Перегрузка {@link #generateString(Map, int, Collection)}
   * VarArgs
   * 
   * @param avaliableClasses
   *          классы доступные для генерации
   * @param characterRules
   *          правила генерации паролей. задает множество классов и минимальное
   *          количество доступных для использования
   * @param length
   *          требуемая длина - выходной строки
   * @return сгенерированная строка
   */
  public static String generateString(Map<CharacterClass, Integer> characterRules, int length,
      CharacterClass... avaliableClasses) {
    return generateString(characterRules, length, Arrays.asList(avaliableClasses));
  }

  /**
   * ПРоверка класса
   * 
   * @param characterRules
   *          правила генерации паролей. задает множество классов и минимальное
   *          количество доступных для использования
   * @param avaliableClasses
   *          классы, допустимые для генерации
   */
  private static void validateClasses(Map<CharacterClass, Integer> characterRules,
      Collection<CharacterClass> avaliableClasses) {
    if (CollectionUtil.isEmpty(avaliableClasses)) {
      throw new IllegalArgumentException("Empty avaliable classes to generate from");
    }
    // A null class would cause an exception when the generator reads that class's characters.
    if (avaliableClasses.contains(null)) {
      throw new IllegalArgumentException("Null character class is never avaliable");
    }

    if (characterRules == null)
      return;

    // Every ruled class must also be available, otherwise its minimum could be satisfied with
    // characters outside the permitted set.
    for (CharacterClass characterClass : characterRules.keySet()) {
      if (!avaliableClasses.contains(characterClass)) {
        throw new IllegalArgumentException(StringUtil.format(illegalCharacterClass, characterClass,
            avaliableClasses));
      }
    }
  }

  /**
   * Генерирует пароль
   * 
   * @param characterRules
   *          правила генерации паролей. задает множество классов и минимальное
   *          количество доступных для использования
   * @param length
   *          длина, требуемая длина для паролей
   * @return сгенерированный пароль
   */
  public static String generatePassword(Map<CharacterClass, Integer> characterRules, int length) {
    return generateString(characterRules, length, passwordAvaliable);
  }

  private static final Format illegalCharacterClass = new MessageFormat(
      "Illegal character class {0}. check for avaliable classes {1}");

  private static int rulesCount(final Map<CharacterClass, Integer> currentRules) {
    // Находим количество различных символов необходимых для пароля
    Collection<CharacterClass> toRemove = new LinkedList<CharacterClass>();
    int currCount = 0;
    for (Map.Entry<CharacterClass, Integer> entry : currentRules.entrySet()) {
      Integer value = entry.getValue();
      // Zero or negative minimums are treated as absent rather than as errors.
      if (value < 1){
        toRemove.add(entry.getKey());
        continue;
      }
      currCount += value;
    }
    // Removes the ignored entries from the caller's map, which is the working copy made in
    // generateString.
    MapUtil.removeAll(currentRules, toRemove);
    return currCount;
  }
}
