/*
 * Lays out drag-and-drop word cells inside a frame. setCells supplies the cells, and setup
 * inflates one view per cell, binds the views by index and installs a drag motion on each. onDrop
 * then places the dragged word at the stored drop point. Each cell draws its word as a two- or
 * three-letter tile, either horizontal or vertical, and its selected flag decides whether its view
 * is shown. The board keeps the latest game event, which gates dragging and is asked for input on
 * a drop, so a drop needs setup, setDropPoint and a non-null state.
 */
package com.solvetro.actgro;

import android.content.Context;
import android.view.ViewGroup;

import com.solvetro.actbody.TipBoard;
import com.solvetro.actgro.DragModel.DragItem;
import com.solvetro.actgro.DragModel.DragWord;
import com.solvetro.event.EventState;
import com.solvetro.event.GameEventFactory;
import com.lib.view.drawnew.TouchPoint;
import com.lib.view.views.BaseLayout;
import com.lib.with.ctil.TextSplitter;
import com.lib.with.gix.GridItem;
import com.lib.with.vtil.AnimTargets.AnimTarget;
import com.lib.with.vtil.FrameTargets;
import com.lib.with.vtil.MoveSpec;
import com.lib.with.vtil.ScreenUtil;
import com.mcu.game.kor.cross.sympathy.free.R;

import java.util.ArrayList;

public class DragBoard
{
	/**
	 * Base size of one letter slot, converted to pixels once in the constructor. The same pixel
	 * value sets the cell spacing and the upward lift while dragging.
	 */
	public static final int DRAG_OFFSET = 120;
	
	private DragBoard()
	{
	}
	
	public static DragBoardView create(Context context, ViewGroup group)
	{
		return new DragBoardView(context, group);
	}
	
	public static class DragBoardView extends BaseLayout
	{
		ArrayList<DragCellView> cells;
		public DragBoardView setCells(ArrayList<DragCellView> cells) { this.cells = cells; return this; }
		ArrayList<AnimTarget> cellViews;
		FrameTargets.FrameTarget frame;
		TipBoard.TipView tipView;
		TouchPoint dropPoint;
		int offset;
		
		DragSelectListener listener;
		GameEventFactory.GameEvent gameState;
		
		private DragBoardView(Context context, ViewGroup group)
		{
			super(context, group, R.layout.game_body_drag);

			frame = FrameTargets.find(context, group, R.id.groDragFrame);
			tipView = TipBoard.create(context, group);

			offset = ScreenUtil.getInstance(context).toPixels(DRAG_OFFSET);
		}
		
		private void notifySelect(int index)
		{
			if (this.listener != null)
				this.listener.onSelect(index);
		}
		
		public DragBoardView setup(GameEventFactory.GameEvent gameState, DragSelectListener listener)
		{
			this.listener = listener;
			this.gameState = gameState;

			// The frame is cleared before inflating, so a repeated setup call does not pile up
			// views from earlier rounds and cellViews stays one view per cell.
			frame.clear();
			for(int i=0; i < cells.size(); i++){
				frame.inflate(R.layout.game_body_drag_grix).commit();
			}

			cellViews = frame.getChildren();
			for(int i=0; i < cells.size(); i++){

				// Copied into a final local so that the anonymous step listener below can reach
				// this cell.
				final int cellIndex = i;
				
				// bindTo reads the cell's layout, so setLayout must have been called on every cell
				// before setup.
				cells.get(i).bindTo(cellViews.get(i), offset);

				// A drag lifts the cell by offset upward over 0.2. With no game state the step
				// is returned unhandled. The first step raises the cell, and every step is then
				// marked handled.
				cellViews.get(i).setDragMotion(MoveSpec.builder().offset(0, -offset).duration(0.2).build(), new AnimTarget.StepListener(){
					@Override
					public MoveSpec.Motion onStep(int index, MoveSpec.Motion start, MoveSpec.Motion step)
					{
						if(DragBoardView.this.gameState == null) return step;
						if(index == 0){
							cells.get(cellIndex).getView().bringToFront();
						}
						step.setHandled(true);
						return step;
					}
				});;
			}

			return this;
		}
		
		public void setDropPoint(TouchPoint dropPoint)
		{
			this.dropPoint = dropPoint;
		}
		
		
		public void resetCells()
		{
			for(int i=0; i < cells.size(); i++){
				// With the text cleared, updateBackground leaves every tile blank.
				cells.get(i).setText("");
				cells.get(i).updateBackground();
			}

		}
		
		
		public DragBoardView onStateChanged(GameEventFactory.GameEvent e){
			this.gameState = e;
			if(e.isAnyOf(EventState.Start)){

			}
			else if(e.isAnyOf(EventState.Restart)){
			}
			else if(e.isAnyOf(EventState.UserInput)){
			}
			else if(e.isAnyOf(EventState.GameHint)){
			}  
			else if(e.isAnyOf(EventState.EndClear, EventState.EndFail)){
				// At the end of a round every cell is deselected, which hides its view.
				for(int i=0; i < cells.size(); i++){
					cells.get(i).setActive(false);
				}
			}

			refreshCells();
			return this;
		}
		public void refreshCells()
		{
			for(int i=0; i < cells.size(); i++){
				cells.get(i).updateBackground();
			}
		}
		
		/**
		 * Needs gameState and dropPoint set. Non-fixed cells are hidden before the item's own
		 * cell is activated, so that cell stays visible even when it is not fixed.
		 */
		public void onDrop(DragItem item)
		{

			item.setPlaced(true);
			this.gameState.requestInput();
			
			for(int i=0; i < cells.size(); i++)
				if (cells.get(i).isFixed() == false)
					cells.get(i).setActive(false);

			item.getCell().setActive(true).placeAt(dropPoint);

		}
		
		public interface DragSelectListener
		{
			public void onSelect(int index);
		}
	}

	public static class DragCellView extends GridItem
	{
		int spacing;
		DragWord layout;
		
		public DragCellView(int key, int x, int y)
		{
			super(key, x, y);
		}
		
		public DragCellView(int key, int x, int y, String text)
		{
			super(key, x, y, text);
		}
		
		public DragCellView placeAt(TouchPoint point)
		{
			// The target point is built from the raw coordinates of the touch. It is moved with
			// duration 0.0, so the cell jumps there without animating.
			TouchPoint dst = new TouchPoint(point.getRawX(), point.getRawY(), 1);
			view.moveTo(dst, 0.0);
			return this;
		}
		public DragCellView animateAt(TouchPoint point)
		{

			view.animateTo(point, 0.2);
			
			return this;
		}
		
		/**
		 * Icon, overlay, background and text are reset first, so a cell with no text ends up
		 * blank. With text, the word is drawn in dark blue and the tile image is picked by
		 * orientation and by the length of the layout's word. A word of 2 or 3 letters gets the
		 * matching v2, v3, h2 or h3 grid, and any other length keeps the empty background.
		 */
		public DragCellView updateBackground(){
			if(view == null) return this;
			view.setIcon(R.drawable.empty)
			 .setOverlay(R.drawable.empty)
			 .setBackgroundImage(R.drawable.empty)
			 .setText("")
			 .setTextColor(R.color.this_black);

			if(com.lib.with.util.TextUtil.isNotEmpty(this.getText()) == false) return this;
			view.setText(this.getText()).setTextColor(R.color.this_blue_dark);

			if(layout.isVertical()){
				if(layout.getText().length() == 2)
					view.setBackgroundImage(R.drawable.game_grid_v2);
				else if(layout.getText().length() == 3)
					view.setBackgroundImage(R.drawable.game_grid_v3);
				else
					return this;
			}
			else{
				if(layout.getText().length() == 2)
					view.setBackgroundImage(R.drawable.game_grid_h2);
				else if(layout.getText().length() == 3)
					view.setBackgroundImage(R.drawable.game_grid_h3);
				else
					return this;
			}			
			return this;
		}
		
		// One labelled point per letter, centred on the pivot along the word's orientation
		public ArrayList<TouchPoint> computeCellPoints(TouchPoint pivot)
		{
			ArrayList<TouchPoint> ret = new ArrayList();
			TouchPoint p = pivot.copy();
			
			// With spacing 100 and pivot (500, 300), a horizontal three-letter word gives x values
			// 400, 500 and 600, and a two-letter word gives 450 and 550. spacing / 2 is integer
			// division, so an odd spacing of 101 offsets by 50. Words of any other length return
			// an empty list.
			if(this.layout.isVertical()){
				if (this.layout.getText().length() == 2) {
					ret.add(new TouchPoint(p.getX(), p.getY() - spacing / 2, 2).setLabel(TextSplitter.of(layout.getText()).get(0)));
					ret.add(new TouchPoint(p.getX(), p.getY() + spacing / 2, 2).setLabel(TextSplitter.of(layout.getText()).get(1)));
				}
				else if (this.layout.getText().length() == 3) {
					ret.add(new TouchPoint(p.getX(), p.getY() - spacing, 2).setLabel(TextSplitter.of(layout.getText()).get(0)));
					ret.add(new TouchPoint(p.getX(), p.getY(), 2).setLabel(TextSplitter.of(layout.getText()).get(1)));
					ret.add(new TouchPoint(p.getX(), p.getY() + spacing, 2).setLabel(TextSplitter.of(layout.getText()).get(2)));
				}
			}
			else{
				if (this.layout.getText().length() == 2) {
					ret.add(new TouchPoint(p.getX() - spacing / 2, p.getY(), 2).setLabel(TextSplitter.of(layout.getText()).get(0)));
					ret.add(new TouchPoint(p.getX() + spacing / 2, p.getY(), 2).setLabel(TextSplitter.of(layout.getText()).get(1)));
				}
				else if (this.layout.getText().length() == 3) {
					ret.add(new TouchPoint(p.getX() - spacing, p.getY(),  2).setLabel(TextSplitter.of(layout.getText()).get(0)));
					ret.add(new TouchPoint(p.getX(), p.getY(), 2).setLabel(TextSplitter.of(layout.getText()).get(1)));
					ret.add(new TouchPoint(p.getX() + spacing, p.getY(), 2).setLabel(TextSplitter.of(layout.getText()).get(2)));
				}
			}
				
				return ret;
			}
		
		public DragWord getLayout()
		{
			return layout;
		}
		
		/**
		 * Stores spacing for computeCellPoints and attaches the view, then sizes it as one slot
		 * across and two or three slots along the word. For example, spacing 100 on a vertical
		 * three-letter word gives 100 by 300. Other lengths stay attached but keep their current
		 * size.
		 */
		public DragCellView bindTo(AnimTarget cellView, int spacing)
		{
			this.spacing = spacing;
			this.attach(cellView);
			
			if (layout.isVertical()) {
				if (layout.getText().length() == 2) {
					cellView.setSize(spacing, spacing * 2);
				}
				else if (layout.getText().length() == 3) {
					cellView.setSize(spacing, spacing * 3);
				}
				else return this;
			}
			else {
				if (layout.getText().length() == 2) {
					cellView.setSize(spacing * 2, spacing);
				}
				else if (layout.getText().length() == 3) {
					cellView.setSize(spacing * 3, spacing);
				}
				else return this;
			}
				
			return this;
		}
		

		/**
		 * Selection and visibility move together. A selected cell is shown and raised above its
		 * siblings, and an unselected one is hidden. Requires an attached view.
		 */
		public DragCellView setActive(boolean active)
		{
			super.setSelected(active);
			if (isSelected()){
				view.show();
				view.bringToFront();
			}
			else {
				view.hide();
			}
			return this;
		}
		
		public void setLayout(DragWord layout)
		{
			this.layout = layout;
		}
	}
}
