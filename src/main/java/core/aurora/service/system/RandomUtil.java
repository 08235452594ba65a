package core.aurora.service.system;

import java.io.IOException;
import java.util.Random;

public class RandomUtil {
	private static final Object lock = new Object();
    /**
     * -1 marks "not yet seeded"; any other value is the last number handed out.
     */
    private static volatile int counter = -1;

	/**
	 * 임의의 값으로 시작한 카운터를 하나 증가시키고 그 값을 문자열로 반환한다.
	 */
	public static String getRandomString() throws IOException {
		int value;
		// Seeding and incrementing share one lock so that no two callers get the same value.
		synchronized (lock) {
            if (counter == -1) {
                // 처음 시작시 설정된 기본 값을 0~65535 범위내에서 임의의 숫자로 초기화 한다.
            	counter = new Random().nextInt() & 0xFFFF;
            }

            // The first value is 1 to 65536; for example, a seed of 65535 returns 65536.
            counter++;
            value = counter;
        }

		return Integer.toString(value);
	}


	public static void main(String[] args) {
		try {
			System.out.println(getRandomString());
		} catch (IOException e) {
			e.printStackTrace();
		}


	}
}
