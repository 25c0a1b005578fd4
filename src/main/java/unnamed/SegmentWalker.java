package unnamed;

import main.Board;

/**
 * Per-tick update of the speech bubble: hide countdown, easing toward a target, blink timing,
 * placement near the player or portrait, and advancing queued messages.
 */
public final class SegmentWalker {
    private static int[] constants;

    public final void run() {
        // Once the queue is empty, count down and then hide the bubble
        if (dialog != null
                && dialog.queue != null
                && dialog.queue.size() == 0
                && bubbleY != constants[6]) {
            dialog.hideDelay -= constants[1];
            if (dialog.hideDelay <= 0) {
                bubbleY = constants[6];
                dialog.shownChars = constants[2];
                dialog.queue.removeAllElements();
                dialog.lines = null;
                dialog.hideDelay = constants[7];
            }
        }
        // This runs after the hide countdown, so an open popup freezes movement and text but not
        // hiding.
        if (equals(Stage.activeBubble)
                && Stage.getCurrent().popup != null) {
            return;
        }
        if (!active) {
            return;
        }
        SegmentWalker self = this;
        // Ease the bubble towards its target position in fixed point
        if (bubbleY != self.targetY) {
            // Shift binds looser than minus, so the whole gap is scaled. The mask keeps the
            // leftover fraction, which carries into the next tick.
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
        self.blinkTicks += constants[1];
        // This tests equality, so blinkTicks must never pass constants[4] or the phase stops
        // toggling.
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
            // The music restarts once, on the tick soundDelay reaches zero. At zero it stays idle.
            if (soundDelay > 0) {
                soundDelay -= constants[1];
                if (soundDelay == 0) {
                    Board.music.stop();
                    Board.music.start();
                }
            }
            // Targets are refreshed only every constants[0]-th tick. Easing runs every tick. Any
            // other facing value keeps the old targetX.
            if (Board.tickCount % constants[0] == 0) {
                if (World.getPlayer().facing == constants[1]) {
                    targetX = World.getPlayer().x
                            - constants[10]
                            - Stage.offsetX;
                }
                if (World.getPlayer().facing == constants[11]) {
                    targetX = World.getPlayer().x
                            + constants[10]
                            - Stage.offsetX;
                }
                // Near either screen edge, the box is pushed inward by part of its width.
                if (targetX <= constants[12]) {
                    targetX += dialog.boxWidth / constants[5];
                }
                if (targetX >= Board.screenWidth - constants[12]) {
                    targetX -= dialog.boxWidth / constants[5];
                }
                targetY = World.getPlayer().y
                        - constants[13]
                        - Stage.offsetY;
                // Keeps enough height above the bubble for every line plus one.
                if (dialog.lines != null
                        && targetY < (dialog.lines.length + constants[1]) * constants[14] + constants[3]) {
                    targetY = (dialog.lines.length + constants[1]) * constants[14] + constants[3];
                }
                // A portrait overrides the player-relative target.
                if (dialog.current.portrait != null) {
                    if (Board.screenWidth - constants[15] > constants[16] + dialog.portraitWidth) {
                        targetX = Board.screenWidth
                                - constants[17]
                                - dialog.portraitWidth / constants[5];
                        targetY = dialog.portraitHeight + constants[3];
                    } else {
                        targetX = Board.screenWidth
                                - constants[10]
                                - dialog.portraitWidth / constants[5];
                        targetY = constants[18] + dialog.portraitHeight;
                        // Screens outside this width range use the narrow X but the wide layout's
                        // Y.
                        if (Board.screenWidth > Board.maxScreenWidth
                                || Board.screenWidth < constants[19]) {
                            targetX = Board.screenWidth
                                    - constants[10]
                                    - dialog.portraitWidth / constants[5];
                            targetY = dialog.portraitHeight + constants[3];
                        }
                    }
                }
            }
            if (bubbleX > World.getPlayer().x - Stage.offsetX) {
                tailSide = constants[11];
            } else {
                tailSide = constants[1];
            }
        }
        if (dialog.current != null) {
            // The queue head is always the current message. Advancing removes it, shows the next,
            // and returns.
            if (dialog.queue.size() > constants[1]) {
                // A zero secondsLeft reveals one character per tick. Otherwise the message is
                // timed.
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
                    // At most one second is counted per tick, however long the gap was.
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
                if (dialog.current.secondsLeft == 0) {
                    dialog.shownChars += constants[1];
                    if (dialog.shownChars >= dialog.current.textLength) {
                        finished = constants[1] != 0;
                    }
                    // Equality sets the exit target on one tick only.
                    if (dialog.shownChars == dialog.current.textLength) {
                        targetY = constants[6];
                        targetX = World.getPlayer().x
                                - Stage.offsetX
                                + (World.getPlayer().facing == constants[1] ? constants[20] : constants[10]);
                    }
                    // The bubble lingers constants[10] extra ticks before clearing. The emptied
                    // queue then starts the hide countdown above.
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
                    if (dialog.current.secondsLeft == 0) {
                        finished = constants[1] != 0;
                        targetY = constants[6];
                        targetX = World.getPlayer().x
                                - Stage.offsetX
                                + (World.getPlayer().facing == constants[1] ? constants[20] : constants[10]);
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
