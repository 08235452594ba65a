package compass.aurora.client.newui;

import core.aurora.service.MathUtil;
import core.aurora.service.log.LoggerContainer;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

/**
 * Анимированное событие наведения мыши с модификацией цвета с помощью интерфейса для этого
 */
public abstract class MouseHoverAnimationAdapter extends MouseAdapter {

    /**
     * Holds only the most recent hover animation; a second mouseEntered replaces it without
     * stopping the earlier thread, so two threads can call onColorChange at once.
     */
    private Thread thread;
    private final ArrayList<Palette> history = new ArrayList<>();
    /**
     * Index into history of the active palette; -1 means nothing has been saved yet, so
     * previous/next do nothing.
     */
    private int current = -1;

    private Color background;
    private Color backgroundHover;
    private Color backgroundActive;

    /**
     * The loop in mouseEntered counts up to COLOR_CHANGING_TICKS, the same step total that
     * calcEaseColor receives; each step sleeps this value divided by the tick count. With the
     * defaults 200 and 200 each step sleeps 1 ms.
     */
    private int COLOR_CHANGING_TOTAL_MILLIS = 200;
    private int COLOR_CHANGING_TICKS = 200;

    public MouseHoverAnimationAdapter(Color background, Color backgroundHover, Color backgroundActive, int colorChangeMillis, int ticks) {
        this.background = background;
        this.backgroundHover = backgroundHover;
        this.backgroundActive = backgroundActive;
        this.COLOR_CHANGING_TOTAL_MILLIS = colorChangeMillis;
        this.COLOR_CHANGING_TICKS = ticks;
    }

    public MouseHoverAnimationAdapter(Color background, Color backgroundHover, Color backgroundActive) {
        this.background = background;
        this.backgroundHover = backgroundHover;
        this.backgroundActive = backgroundActive;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        super.mouseEntered(e);
        // Each hover starts a fresh thread that sleeps between steps, so the event dispatch thread
        // is not blocked. onColorChange is called from this worker thread, not from the EDT.
        thread = new Thread() {
            @Override
            public void run() {
                // The loop runs COLOR_CHANGING_TICKS iterations, so the counter passed to
                // calcEaseColor ends at the tick total.
                for (int i = 0; i < COLOR_CHANGING_TICKS; i++) {
                    Color newColor = new Color(
                            calcEaseColor(
                                    i, background.getRed(), backgroundHover.getRed(), COLOR_CHANGING_TICKS
                            ),
                            calcEaseColor(
                                    i, background.getGreen(), backgroundHover.getGreen(), COLOR_CHANGING_TICKS
                            ),
                            calcEaseColor(
                                    i, background.getBlue(), backgroundHover.getBlue(), COLOR_CHANGING_TICKS
                            ));
                    onColorChange(newColor);
                    try {
                        // Integer division: with 200 ms and 300 ticks the sleep is 0 ms, and with
                        // ticks of 0 it throws ArithmeticException.
                        sleep(COLOR_CHANGING_TOTAL_MILLIS / COLOR_CHANGING_TICKS);
                    } catch (InterruptedException e) {
                        // The interrupt comes from mouseExited. The method returns, so
                        // onAfterColorChange is not called for an interrupted transition.
                        onColorTransformInterrupt();
                        LoggerContainer.warning("Обновление (переход) цвета прервано: " + MouseHoverAnimationAdapter.class.getSimpleName());

                        return;
                    }
                }
                onAfterColorChange();
            }
        };
        thread.start();
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // If no animation is running (never started or already finished), the subclass is notified
        // directly so it can restore the resting color.
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        } else {
            onColorTransformInterrupt();
        }
        super.mouseExited(e);
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // Pressed and released set colors immediately, with no animation, and do not stop a
        // running hover thread.
        onColorChange(backgroundActive);
        super.mousePressed(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        onColorChange(background);
        super.mouseReleased(e);
    }

    public void setTransitionTime(int millis, int fps) {
        this.COLOR_CHANGING_TOTAL_MILLIS = millis;
        this.COLOR_CHANGING_TICKS = fps;
    }

    public void setTransitionColors(Color background, Color backgroundHover) {
        this.background = background;
        this.backgroundHover = backgroundHover;
    }

    public void setTransitionColors(Color background, Color backgroundHover, Color backgroundActive) {
        this.background = background;
        this.backgroundHover = backgroundHover;
        this.backgroundActive = backgroundActive;
    }

    public void setPalette(Color background, Color backgroundHover, Color backgroundActive, int time, int ticks) {
        setTransitionColors(background, backgroundHover, backgroundActive);
        setTransitionTime(time, ticks);
    }

    /**
     * Private overload used only by history navigation; it applies both the colors and the timing
     * stored in the snapshot.
     */
    private void setPalette(Palette palette) {
        setTransitionColors(palette.background, palette.backgroundHover, palette.backgroundActive);
        setTransitionTime(palette.millis, palette.ticks);
    }

    public void saveCurrentPalette(String saveDescriptor) {
        // Appends even if the descriptor already exists. moveToPalette then finds only the first
        // entry with that descriptor.
        this.history.add(new Palette(saveDescriptor, background, backgroundHover, backgroundActive, COLOR_CHANGING_TOTAL_MILLIS, COLOR_CHANGING_TICKS));
        this.current = this.history.size() - 1;
    }

    /**
     * Does nothing at index 0 or below. Either way it returns the background in effect afterwards,
     * so the caller can repaint.
     */
    public Color setPreviousPalette() {
        if ((current - 1) >= 0) {
            setPalette(this.history.get(--current));
        }
        return this.background;
    }

    public Color setNextPalette() {
        if ((current + 1) < this.history.size()) {
            setPalette(this.history.get(++current));
        }
        return this.background;
    }

    public Color moveToPalette(String saveDescriptor) {
        int i = -1;

        // Scans from the oldest entry. If the descriptor is not found, current and the colors stay
        // unchanged.
        for (Palette palette : this.history) {
            ++i;
            if (palette.descriptor.equals(saveDescriptor)) {
                setPalette(palette);
                current = i;

                break;
            }
        }

        return this.background;
    }

    /**
     * Вычисляет ожидаемое значение компонента цвета анимации
     * @param counter - счетчик, текущий шаг
     * @param start - начальное значение компонента цвета
     * @param end - конечное значение компонента цвета
     * @param ticksLength - общее число шагов
     * @return значение соответствующего компонента цвета: red, green или blue
     */
    private static int calcEaseColor(int counter, int start, int end, int ticksLength) {
        // ищем минимальное и максимальное
        int min = Math.min(start, end);
        // The difference max - min is always non-negative. The sign is restored below so the
        // result moves from start toward end.
        int max = Math.max(start, end);

        // Находим арктангенс по разности максимального и минимального
        int arctgResult = (int) MathUtil.calcArctgAndMap(counter, ticksLength, max - min);

        // инвертируем результат, если start больше end, т.к. в таком случае разница отрицательная
        if (start > end) {
            // For example, start 200 and end 100: the mapped offset of the 100 difference is
            // negated, so the result decreases from 200.
            arctgResult = -arctgResult;
        }

        // прибавляем к начальному значению палитры цвета его разность
        return start + arctgResult;
    }

    public Color getBackground() {
        return background;
    }

    public Color getBackgroundHover() {
        return backgroundHover;
    }

    public Color getBackgroundActive() {
        return backgroundActive;
    }

    /**
     * Метод, вызываемый при каждом изменении цвета
     * @param newColor - новый цвет
     */
    public abstract void onColorChange(Color newColor);

    /**
     * Метод, вызываемый когда был прерван процесс изменения цвета, например когда пользователь убрал мышь
     */
    public abstract void onColorTransformInterrupt();

    /**
     * Метод, вызываемый когда процесс изменения цвета дошел до окончания
     */
    public abstract void onAfterColorChange();

    /**
     * Immutable snapshot of colors and timing for the palette history, looked up by descriptor.
     */
    private static class Palette {

        private final String descriptor;
        private final Color background;
        private final Color backgroundHover;
        private final Color backgroundActive;
        private final int millis;
        private final int ticks;

        public Palette(String descriptor, Color background, Color backgroundHover, Color backgroundActive, int millis, int ticks) {
            this.descriptor = descriptor;
            this.background = background;
            this.backgroundHover = backgroundHover;
            this.backgroundActive = backgroundActive;
            this.millis = millis;
            this.ticks = ticks;
        }
    }

}
