/*
 * Runs one frame of input handling for the popup system: it turns keys and touch drags into
 * actions and scrolling, moves the selection of an attached list, and closes windows on back
 * input. It reads and writes static input state on Board and Input, and its index lookups come
 * from a constants table assigned when the class loads. While a list is open, the popup and
 * overlay dismissal checks are skipped.
 */
package unnamed;
import main.Board;

public final class Updater extends Popup implements MenuListener{
	
	/**
	 * Assigned once in the static initializer from Popup.CONSTANTS; every index lookup in update
	 * depends on it.
	 */
	private static int[] constants10;
	
	public final void update(){
		if(visible){
			if(Board.keyPressed[constants10[26]]){
				Board.keyPressed[constants10[26]] = constants10[2]!=0;
				
				handleAction(constants10[3]);
			}
			if(Board.keyPressed[constants10[6]]){
				Board.keyPressed[constants10[6]] = constants10[2]!=0;
				
				handleAction(constants10[22]);
			}
			//Dragging with the mouse over the panel scrolls it
			if(Board.touchInRect(panelX, constants10[2], panelTop+constants10[6], panelWidth)){
				if(Board.touchActive){
					// A dragStart of zero means no drag is under way, so the first touched frame
					// records the anchor Y.
					if(dragStart==0){
						dragStart = Board.touchY;
					}
					
					// If the finger moves from 300 to 280, the delta is 20 and scrollOffset grows
					// by 20. The anchor then moves to 280, so the next frame counts only new
					// movement.
					dragDelta = dragStart - Board.touchY;
					
					if(dragDelta!=0){
						scrollOffset+=dragDelta;
						dragStart = Board.touchY;
					}
					// These two checks keep scrollOffset between zero and maxScroll.
					if(scrollOffset<0){
						scrollOffset=constants10[2];
					}
					if(scrollOffset>maxScroll){
						scrollOffset=maxScroll;
					}
				} else {
					dragStart = constants10[2];
					dragStart = constants10[2];
				}
			}
		}
		
		if(list!=null){
			if(Board.clicked){
				list.onClick();
			}
			if(Board.keyDown[constants10[6]]){
				// The selection steps by constants10[8] and is clamped to the range zero to
				// lastIndex.
				list.selectedIndex -= constants10[8];
				if(list.selectedIndex<0){
					list.selectedIndex = constants10[2];
				}
			}
			if(Board.keyDown[constants10[26]]){
				Board.keyPressed[constants10[26]] = constants10[2]!=0;
				list.selectedIndex += constants10[8];
				if(list.selectedIndex>list.lastIndex){
					ScrollList current = list;
					current.selectedIndex = current.lastIndex;
				}
			}
		}
		
		//The back key or the back button closes the topmost open window
		if(Board.keyPressed[constants10[4]]||Input.isClicked(Stage.active.rightKey)){
			Board.keyPressed[constants10[4]] = constants10[2]!=0;
			Input.clickDelay = constants10[22];
			// Only one window closes per press, checked in the order current, popup, overlay.
			if(current!=null){
				current.close();
			} else if(popup!=null){
				popup.close();
			} else if(overlay!=null){
				overlay.close();
			}
		}
		
		// An open list ends the frame here, so the popup and overlay checks below are skipped.
		if(list!=null&&list.open){
			return;
		}
		
		if(popup!=null&&(Board.keyPressed[constants10[8]]||Board.keyPressed[constants10[4]]||Input.isClicked(popup))){
			Board.keyPressed[constants10[8]] = constants10[2]!=0;
			Board.keyPressed[constants10[4]] = constants10[2]!=0;
			Board.pressPending = constants10[2]!=0;
			Board.releasePending = constants10[2]!=0;
			popup.close();
			Input.clickDelay = constants10[22];
		}
		
		if(overlay!=null&&(Board.keyPressed[constants10[27]]||Input.isClicked(overlay))){
			Board.keyPressed[constants10[27]] = constants10[2]!=0;
			Board.pressPending = constants10[2]!=0;
			Board.releasePending = constants10[2]!=0;
			overlay.close();
			Input.clickDelay = constants10[22];
		}
	}

	static {
		initConstants();
	}

	// The table that every piece of the popup system shares.
	private static void initConstants() {
		constants10 = Popup.CONSTANTS;
	}
}
