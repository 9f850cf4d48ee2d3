/*
 * Gesture lock grid that turns a finger drag into an ordered list of cells. Down and move events
 * go through startPatternIfNeeded and detectAndAddHit, which hit-test against each cell's centre
 * and fill in cells skipped over. mPattern holds the order and mPatternDrawLookup marks used
 * cells, so each cell is taken at most once. onDraw reads both, plus the finger position while a
 * drag is in progress, and the listener hears of start, clear, each added cell and the finished
 * pattern.
 */
package com.evmetro.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evmetro.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的点阵（默认 3×3）。手指按下、划过的点依次连成图案：
 * 划过两个点之间正中的点时它也算进去；松手时把图案交给 {@link OnPatternListener#onPatternDetected}。
 */
public class PatternView extends View {

    /** 点的可触范围占一格的比例 */
    private static final float HIT_FACTOR = 0.6f;

    public enum DisplayMode {
        /** 正常 / 正确 */
        Correct,
        /** 演示 */
        Animate,
        /** 错误 */
        Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * 点阵中的一个点
     */
    public static final class Cell {
        /**
         * Cells come from a fixed 10×10 cache built once, so of returns the same instance for
         * equal coordinates. Coordinates outside 0 to 9 throw ArrayIndexOutOfBoundsException.
         */
        private static final int MAX_SIZE = 10;
        private static final Cell[][] CACHE = new Cell[MAX_SIZE][MAX_SIZE];

        static {
            for (int i = 0; i < MAX_SIZE; i++) {
                for (int j = 0; j < MAX_SIZE; j++) {
                    CACHE[i][j] = new Cell(i, j);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CACHE[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Cell)) {
                return false;
            }
            Cell other = (Cell) o;
            return row == other.row && column == other.column;
        }

        @Override
        public int hashCode() {
            // Consistent with equals; for rows and columns from 0 to 9, every cell has a distinct
            // hash.
            return row * 31 + column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",column=" + column + ")";
        }
    }

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    private int mRowCount;
    private int mColumnCount;
    private int mRegularColor;
    private int mCorrectColor;
    private int mWrongColor;
    private float mDotSize;

    private final ArrayList<Cell> mPattern = new ArrayList<>();
    private boolean[][] mPatternDrawLookup;
    private DisplayMode mDisplayMode = DisplayMode.Correct;
    private boolean mInputEnabled = true;
    private boolean mPatternInProgress = false;
    private float mInProgressX = -1;
    private float mInProgressY = -1;
    private OnPatternListener mOnPatternListener;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PatternView, defStyleAttr, 0);
        // Counts are capped at Cell.MAX_SIZE so every cell the view can address exists in the Cell
        // cache.
        mRowCount = Math.min(a.getInt(R.styleable.PatternView_pv_rowCount, 3), Cell.MAX_SIZE);
        mColumnCount = Math.min(a.getInt(R.styleable.PatternView_pv_columnCount, 3), Cell.MAX_SIZE);
        mRegularColor = a.getColor(R.styleable.PatternView_pv_regularColor, 0xFFCCCCCC);
        mCorrectColor = a.getColor(R.styleable.PatternView_pv_correctColor, 0xFF1E9BF0);
        mWrongColor = a.getColor(R.styleable.PatternView_pv_wrongColor, 0xFFE52F17);
        // The defaults are 12dp dots and a 3dp line, converted to pixels through the screen
        // density.
        mDotSize = a.getDimension(R.styleable.PatternView_pv_dotSize, 12 * density);
        mPathPaint.setStrokeWidth(a.getDimension(R.styleable.PatternView_pv_pathWidth, 3 * density));
        a.recycle();
        // Sized once from the row and column counts, which do not change after construction.
        mPatternDrawLookup = new boolean[mRowCount][mColumnCount];
        mPathPaint.setStyle(Paint.Style.STROKE);
        mPathPaint.setStrokeJoin(Paint.Join.ROUND);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
        mDotPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mOnPatternListener = listener;
    }

    /**
     * 关掉后不再响应触摸
     */
    public void setInputEnabled(boolean enabled) {
        mInputEnabled = enabled;
    }

    /**
     * Only Wrong changes the colour in onDraw; Correct and Animate both draw in the correct
     * colour.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        mDisplayMode = displayMode;
        invalidate();
    }

    /**
     * 清掉图案，回到正常显示
     */
    public void clearPattern() {
        // Unlike the touch paths, this does not call onPatternCleared.
        resetPattern();
    }

    private void resetPattern() {
        mPattern.clear();
        for (int i = 0; i < mRowCount; i++) {
            for (int j = 0; j < mColumnCount; j++) {
                mPatternDrawLookup[i][j] = false;
            }
        }
        // Resetting also ends any drag and returns the colour to Correct, so a Wrong display lasts
        // only until the next reset.
        mDisplayMode = DisplayMode.Correct;
        mPatternInProgress = false;
        invalidate();
    }

    private float cellWidth() {
        // Width of one cell inside the padding. With a 300px view, no padding and 3 columns, each
        // cell is 100px wide and column 1's centre is at 150.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) mColumnCount;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mRowCount;
    }

    private float centerXOf(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerYOf(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    /**
     * 落在某个点的可触范围内时返回它
     */
    private Cell checkForNewHit(float x, float y) {
        float cellWidth = cellWidth();
        float cellHeight = cellHeight();
        // Before layout the size is 0, so no cell can be hit.
        if (cellWidth <= 0 || cellHeight <= 0) {
            return null;
        }
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / cellHeight);
        // The explicit padding checks are needed because the int cast truncates toward zero: a
        // point 0.5px left of the padding in a 100px cell would otherwise map to column 0.
        if (x < getPaddingLeft() || y < getPaddingTop() || row >= mRowCount || column >= mColumnCount) {
            return null;
        }
        float halfHitWidth = cellWidth * HIT_FACTOR / 2f;
        float halfHitHeight = cellHeight * HIT_FACTOR / 2f;
        // Only the central HIT_FACTOR share of a cell counts. With 100px cells the half-width is
        // 30, so x from 120 to 180 hits the cell centred at 150, and a finger passing between dots
        // adds nothing.
        if (Math.abs(x - centerXOf(column)) > halfHitWidth || Math.abs(y - centerYOf(row)) > halfHitHeight) {
            return null;
        }
        // Cells already in the pattern are refused, so each appears once.
        if (mPatternDrawLookup[row][column]) {
            return null;
        }
        return Cell.of(row, column);
    }

    /**
     * 把 (x, y) 处的点（以及它与上一个点正中间还没连上的点）加进图案
     */
    private Cell detectAndAddHit(float x, float y) {
        final Cell cell = checkForNewHit(x, y);
        if (cell == null) {
            return null;
        }
        if (!mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            // Dividing both deltas by their gcd gives the smallest grid step along the line. From
            // (0,0) to (2,2) the gcd is 2, so (1,1) is added first; to (0,2), gcd(0,2) is 2 and
            // (0,1) is added; to (2,1) the gcd is 1 and no cell lies exactly on the line.
            int steps = gcd(Math.abs(dRow), Math.abs(dColumn));
            for (int k = 1; k < steps; k++) {
                int row = last.row + dRow / steps * k;
                int column = last.column + dColumn / steps * k;
                // Cells already used stay where they are in the order and are not repeated.
                if (!mPatternDrawLookup[row][column]) {
                    addCellToPattern(Cell.of(row, column));
                }
            }
        }
        addCellToPattern(cell);
        return cell;
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    private void addCellToPattern(Cell cell) {
        mPatternDrawLookup[cell.row][cell.column] = true;
        mPattern.add(cell);
        if (mOnPatternListener != null) {
            // The listener gets a copy, so it cannot change mPattern through it, and later
            // additions do not alter lists it kept.
            mOnPatternListener.onPatternCellAdded(new ArrayList<>(mPattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while input is off lets the touch go to other views.
        if (!mInputEnabled || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleActionDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                handleActionMove(event);
                return true;
            case MotionEvent.ACTION_UP:
                handleActionUp();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel clears the pattern only if a drag had actually started on a cell.
                if (mPatternInProgress) {
                    resetPattern();
                    if (mOnPatternListener != null) {
                        mOnPatternListener.onPatternCleared();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void handleActionDown(MotionEvent event) {
        // Every new touch starts from an empty pattern and reports it cleared, even if the touch
        // misses all cells.
        resetPattern();
        if (mOnPatternListener != null) {
            mOnPatternListener.onPatternCleared();
        }
        final float x = event.getX();
        final float y = event.getY();
        startPatternIfNeeded(x, y);
        mInProgressX = x;
        mInProgressY = y;
        invalidate();
    }

    private void startPatternIfNeeded(float x, float y) {
        boolean wasEmpty = mPattern.isEmpty();
        // onPatternStart fires on the first hit of a drag, whether that hit comes with the down
        // event or with a later move into a cell. The mPatternInProgress flag set here is what
        // makes onDraw trail the line to the finger.
        if (wasEmpty && checkForNewHit(x, y) != null) {
            mPatternInProgress = true;
            mDisplayMode = DisplayMode.Correct;
            if (mOnPatternListener != null) {
                mOnPatternListener.onPatternStart();
            }
        }
        detectAndAddHit(x, y);
    }

    private void handleActionMove(MotionEvent event) {
        // Historical samples batched into this move are replayed in order, so a fast swipe does
        // not jump over cells between events.
        for (int i = 0; i < event.getHistorySize(); i++) {
            startPatternIfNeeded(event.getHistoricalX(i), event.getHistoricalY(i));
        }
        startPatternIfNeeded(event.getX(), event.getY());
        mInProgressX = event.getX();
        mInProgressY = event.getY();
        invalidate();
    }

    private void handleActionUp() {
        // An up with no cells reports nothing. Otherwise the pattern stays on screen until the
        // next touch or clearPattern, and clearing the in-progress flag removes the trailing line.
        if (!mPattern.isEmpty()) {
            mPatternInProgress = false;
            if (mOnPatternListener != null) {
                mOnPatternListener.onPatternDetected(new ArrayList<>(mPattern));
            }
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets four dot sizes of room: with the defaults, 12dp × 4 × 3 gives a 144dp
        // minimum before resolveSize applies the parent's constraints.
        int minimum = (int) (mDotSize * 4 * Math.max(mRowCount, mColumnCount));
        int width = resolveSize(minimum, widthMeasureSpec);
        int height = resolveSize(minimum, heightMeasureSpec);
        // 正方形
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    private int currentColor() {
        return mDisplayMode == DisplayMode.Wrong ? mWrongColor : mCorrectColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = currentColor();
        if (!mPattern.isEmpty()) {
            mPath.reset();
            for (int i = 0; i < mPattern.size(); i++) {
                Cell cell = mPattern.get(i);
                float x = centerXOf(cell.column);
                float y = centerYOf(cell.row);
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            if (mPatternInProgress) {
                // While a drag is in progress, the path continues from the last cell to the
                // current finger position.
                mPath.lineTo(mInProgressX, mInProgressY);
            }
            mPathPaint.setColor(color);
            canvas.drawPath(mPath, mPathPaint);
        }
        for (int i = 0; i < mRowCount; i++) {
            for (int j = 0; j < mColumnCount; j++) {
                // Dots in the pattern take the line colour; the rest use the regular colour.
                mDotPaint.setColor(mPatternDrawLookup[i][j] ? color : mRegularColor);
                canvas.drawCircle(centerXOf(j), centerYOf(i), mDotSize / 2f, mDotPaint);
            }
        }
    }
}
