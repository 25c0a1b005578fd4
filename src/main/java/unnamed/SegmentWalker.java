/*
 * Shows a speech bubble of queued messages in screen coordinates. say queues messages, run is
 * called each tick to move the bubble, reveal text and advance or drop messages, and paint draws
 * the current lines. The bubble eases towards a target that follows the player's character, or
 * sits in a corner when the message has a portrait. A bubbleY equal to constants[6] (-100) marks
 * it as hidden. A message is either typed out one character per tick or held for a count of
 * seconds, and both kinds share the dialog's shownChars counter.
 */
package unnamed;

import main.Board;

public final class SegmentWalker {
    /**
     * Read by index everywhere below: [1] is the step of 1, [2] resets to 0, [5] halves widths and
     * is the easing shift, and [6] is the hidden marker -100.
     */
    private static int[] constants;
    // the messages to show, and who says them
    public BubbleQueue dialog;
    public Char speaker;
    public boolean active;
    public boolean finished;
    // the bubble's place, where it eases to, and the eased fractions
    public int bubbleX;
    public int bubbleY;
    public int targetX;
    public int targetY;
    /**
     * Each step holds (target - position) << 2, and each fraction carries the low 4 bits of the
     * eased move into the next tick.
     */
    private int xStep;
    private int yStep;
    private int xFraction;
    private int yFraction;
    /**
     * Counts up to constants[4] (10) and then flips blinkPhase between 0 and 1.
     */
    public int blinkTicks;
    public int blinkPhase;
    // ticks until the music restarts; 0 when it does not
    public int soundDelay;
    // the side of the bubble its tail points from: 1 left of the speaker, -1 right
    public int tailSide;

    static {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[21];
        constants[0] = 3;
        constants[1] = 1;
        constants[2] = 0;
        constants[3] = 5;
        constants[4] = 10;
        constants[5] = 2;
        constants[6] = -100;
        constants[7] = 20;
        constants[8] = 4;
        constants[9] = 15;
        constants[10] = 20;
        constants[11] = -1;
        constants[12] = 40;
        constants[13] = 50;
        constants[14] = 12;
        constants[15] = 100;
        constants[16] = 60;
        constants[17] = 40;
        constants[18] = 30;
        constants[19] = 176;
        constants[20] = -20;
    }

    /**
     * Starts at the speaker's screen x with bubbleY at the hidden marker, so paint draws nothing
     * until run eases it towards a target.
     */
    public SegmentWalker(Char speaker) {
        this.speaker = speaker;
        bubbleX = speaker.x - Stage.offsetX;
        bubbleY = constants[6];
        dialog = new BubbleQueue();
    }

    // Queues a line to say: shown letter by letter, or for a number of seconds when seconds > 0.
    public void say(String text, int seconds) {
        BubbleMessage message = new BubbleMessage(dialog, text, seconds);
        dialog.queue.addElement(message);
        // Only a message that lands in an empty queue becomes current at once; later ones wait
        // until run removes the head.
        if (dialog.queue.size() == constants[1]) {
            dialog.current = message;
            message.onShow();
        }
        active = true;
        finished = false;
    }

    public void paint(ScaledGraphics g) {
        // The bubble stays hidden while it sits at the marker or after a message has cleared its
        // lines.
        if (bubbleY == constants[6] || dialog.lines == null) {
            return;
        }
        // Each line is 12 pixels high, plus 8 of padding; the box is centred on bubbleX and its
        // bottom edge rests on bubbleY.
        int height = dialog.lines.length * constants[14] + 8;
        int left = bubbleX - dialog.boxWidth / constants[5];
        int top = bubbleY - height;
        UiBox.draw(g, left, top, dialog.boxWidth, height, -1, true);
        // The tail is drawn 6 pixels to the side opposite tailSide, below the box.
        g.fillRect(bubbleX - tailSide * 6, bubbleY, 4, 6, UiBox.PANEL);
        // Acts as a budget of characters still to reveal, spent line by line.
        int left2 = dialog.shownChars;
        for (int i = 0; i < dialog.lines.length; i++) {
            String line = dialog.lines[i];
            // Only typed messages (secondsLeft 0) are cut. With lines "Hello", "World" and
            // shownChars 7, the first shows whole, the budget drops to 2 and the second shows
            // "Wo"; a negative budget shows an empty line.
            if (dialog.current != null && dialog.current.secondsLeft == 0) {
                line = line.substring(0, Math.max(0, Math.min(line.length(), left2)));
                left2 -= dialog.lines[i].length();
            }
            GameFont.small.drawString(g, line, bubbleX, top + 4 + i * constants[14], 2);
        }
        // The corner mark blinks only once the last message has been fully typed or has timed out.
        if (blinkPhase == 0 && finished) {
            g.fillRect(left + dialog.boxWidth - 8, bubbleY - 6, 3, 3, 0x404040);
        }
    }

    public final void run() {
        // Once the queue is empty, count down and then hide the bubble
        if (dialog != null
                && dialog.queue != null
                && dialog.queue.size() == 0
                && bubbleY != constants[6]) {
            // Counts constants[7] (20) ticks after the queue empties, then hides the bubble,
            // clears the text and rearms the delay for the next time.
            dialog.hideDelay -= constants[1];
            if (dialog.hideDelay <= 0) {
                bubbleY = constants[6];
                dialog.shownChars = constants[2];
                dialog.queue.removeAllElements();
                dialog.lines = null;
                dialog.hideDelay = constants[7];
            }
        }
        // SegmentWalker is final and does not override equals, so this is an identity test; the
        // active bubble freezes while a popup is open.
        if (equals(Stage.activeBubble)
                && Popup.current != null) {
            return;
        }
        if (!active) {
            return;
        }
        SegmentWalker self = this;
        // Ease the bubble towards its target position in fixed point
        if (bubbleY != self.targetY) {
            // Subtraction binds before the shift, so each tick moves a quarter of the distance.
            // From -100 towards 40: step 560, move 35, fraction 0; next step 420, move 26,
            // fraction 4. Negative distances floor through >> and keep a fraction of 0..15.
            self.yStep = self.targetY - self.bubbleY << constants[5];
            self.yFraction += self.yStep;
            self.bubbleY += self.yFraction >> constants[8];
            self.yFraction &= constants[9];
        }
        if (self.bubbleX != self.targetX) {
            self.xStep = self.targetX - self.bubbleX << constants[5];
            self.xFraction += self.xStep;
            self.bubbleX += self.xFraction >> constants[8];
            self.xFraction &= constants[9];
        }
        // The blink timer only advances while active and not frozen.
        self.blinkTicks += constants[1];
        if (self.blinkTicks == constants[4]) {
            self.blinkTicks = constants[2];
            if (self.blinkPhase == 0) {
                self.blinkPhase = constants[1];
            } else {
                self.blinkPhase = constants[2];
            }
        }
        if (dialog == null) {
            return;
        }
        if (dialog != null && dialog.current == null) {
            return;
        }
        if (!finished) {
            // This only counts down while the current message is unfinished.
            if (soundDelay > 0) {
                soundDelay -= constants[1];
                if (soundDelay == 0) {
                    Board.music.stop();
                    Board.music.start();
                }
            }
            // The target is recomputed every constants[0] (3) ticks, 20 pixels behind the player's
            // character on the side it faces.
            if (Board.ticks % constants[0] == 0) {
                if (Char.myChar().facing == constants[1]) {
                    targetX = Char.myChar().x
                            - constants[10]
                            - Stage.offsetX;
                }
                if (Char.myChar().facing == constants[11]) {
                    targetX = Char.myChar().x
                            + constants[10]
                            - Stage.offsetX;
                }
                // Within 40 pixels of either screen edge, the target shifts inward by half the box
                // width.
                if (targetX <= constants[12]) {
                    targetX += dialog.boxWidth / constants[5];
                }
                if (targetX >= Board.width - constants[12]) {
                    targetX -= dialog.boxWidth / constants[5];
                }
                targetY = Char.myChar().y
                        - constants[13]
                        - Stage.offsetY;
                // The floor is (lines + 1) * 12 + 5. With 2 lines it is 41 against a box height of
                // 32, so the box top is at 9 or lower on screen.
                if (dialog.lines != null
                        && targetY < (dialog.lines.length + constants[1]) * constants[14] + constants[3]) {
                    targetY = (dialog.lines.length + constants[1]) * constants[14] + constants[3];
                }
                // A portrait overrides the follow position with a spot near the right edge, below
                // the portrait's height.
                if (dialog.current.portrait != null) {
                    // The wide layout needs the width minus 100 to exceed 60 plus the portrait's
                    // width.
                    if (Board.width - constants[15] > constants[16] + dialog.portraitWidth) {
                        targetX = Board.width
                                - constants[17]
                                - dialog.portraitWidth / constants[5];
                        targetY = dialog.portraitHeight + constants[3];
                    } else {
                        targetX = Board.width
                                - constants[10]
                                - dialog.portraitWidth / constants[5];
                        targetY = constants[18] + dialog.portraitHeight;
                        // Screens wider than Board.maxScreenWidth or narrower than constants[19]
                        // keep the narrow x but take the wide layout's lower y.
                        if (Board.width > Board.maxScreenWidth
                                || Board.width < constants[19]) {
                            targetX = Board.width
                                    - constants[10]
                                    - dialog.portraitWidth / constants[5];
                            targetY = dialog.portraitHeight + constants[3];
                        }
                    }
                }
            }
            // The tail side compares with the player's character, not with speaker.
            if (bubbleX > Char.myChar().x - Stage.offsetX) {
                tailSide = constants[11];
            } else {
                tailSide = constants[1];
            }
        }
        if (dialog.current != null) {
            if (dialog.queue.size() > constants[1]) {
                // A typed head message advances one character per tick; at its full length the
                // next message replaces it and shownChars restarts at 0.
                if (dialog.current.secondsLeft == 0) {
                    dialog.shownChars += constants[1];
                    if (dialog.shownChars >= dialog.current.textLength) {
                        dialog.shownChars = constants[2];
                        dialog.queue.removeElementAt(constants[2]);
                        BubbleMessage next = (BubbleMessage) dialog.queue.firstElement();
                        dialog.current = next;
                        dialog.current.onShow();
                        return;
                    }
                } else {
                    dialog.current.currentTime = System.currentTimeMillis();
                    // A timed message loses one second each time 1000 ms have passed since
                    // lastTickTime, as measured on the tick that checks.
                    if (dialog.current.currentTime - dialog.current.lastTickTime >= 1000L) {
                        dialog.current.lastTickTime = System.currentTimeMillis();
                        dialog.current.secondsLeft -= constants[1];
                    }
                    if (dialog.current.secondsLeft == 0) {
                        dialog.queue.removeElementAt(constants[2]);
                        if (dialog.queue.size() == 0) {
                            return;
                        }
                        BubbleMessage next = (BubbleMessage) dialog.queue.firstElement();
                        dialog.current = next;
                        dialog.current.onShow();
                        return;
                    }
                }
            } else if (dialog.queue.size() == constants[1]) {
                // The last message is typed one character per tick. At its full length it is
                // marked finished and starts easing away, and constants[10] (20) ticks later it is
                // cleared; for a 30-character text that is ticks 30 and 50.
                if (dialog.current.secondsLeft == 0) {
                    dialog.shownChars += constants[1];
                    if (dialog.shownChars >= dialog.current.textLength) {
                        finished = constants[1] != 0;
                    }
                    // Equality makes the exit target get set once, on the tick the text completes.
                    if (dialog.shownChars == dialog.current.textLength) {
                        targetY = constants[6];
                        targetX = Char.myChar().x
                                - Stage.offsetX
                                + (Char.myChar().facing == constants[1] ? constants[20] : constants[10]);
                    }
                    // After clearing, the queue is empty, so the hide countdown at the top of run
                    // takes over on later ticks.
                    if (dialog.shownChars >= dialog.current.textLength + constants[10]) {
                        dialog.shownChars = constants[2];
                        dialog.queue.removeAllElements();
                        dialog.lines = null;
                        return;
                    }
                } else {
                    dialog.current.currentTime = System.currentTimeMillis();
                    if (dialog.current.currentTime - dialog.current.lastTickTime >= 1000L) {
                        dialog.current.lastTickTime = System.currentTimeMillis();
                        dialog.current.secondsLeft -= constants[1];
                    }
                    // A timed last message ends at once: it is finished, eases away beside the
                    // player, and is cleared together with speaker.
                    if (dialog.current.secondsLeft == 0) {
                        finished = constants[1] != 0;
                        targetY = constants[6];
                        targetX = Char.myChar().x
                                - Stage.offsetX
                                + (Char.myChar().facing == constants[1] ? constants[20] : constants[10]);
                        dialog.shownChars = constants[2];
                        dialog.queue.removeAllElements();
                        dialog.lines = null;
                        speaker = null;
                    }
                }
            }
        }
    }
}
