/*
 * Draws three animated waves filling the bottom of the view. Each frame shifts a shared phase and
 * samples five points per wave on a sine curve. It joins them with cubic Bézier segments whose
 * control points come from a tridiagonal solve, then fills the area under each curve.
 * onSizeChanged must run before onDraw because it creates the point lists. Each draw schedules the
 * next one after 20 ms.
 */
package com.evmetro.znj.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WaveView extends View {
    private final Paint mPaint;
    /**
     * Alpha 0x99 (153/255, about 60%) white for the first two waves.
     */
    private final int mAlphaColor = 0x99FFFFFF;
    private List<PointF> mPointsFirst;
    private List<PointF> mPointsSecond;
    private List<PointF> mPointsThird;
    private float mOmegaFirst;
    private float mOmegaSecond;
    private float mOmegaThird;
    /**
     * Decreases by 0.015 rad per frame, which shifts every wave along the x axis.
     */
    private float mPhase = 0;
    private Path mPathFirst = new Path();
    private Path mPathSecond = new Path();
    private Path mPathThird = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mAlphaColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //设置X坐标
        mPointsFirst = new ArrayList<>();
        mPointsSecond = new ArrayList<>();
        mPointsThird = new ArrayList<>();
        // Five points at x = i * w / 4 in integer math; w = 1080 gives 0, 270, 540, 810, 1080.
        int pointNum = 5;
        for (int i = 0; i < pointNum; i++) {
            mPointsFirst.add(new PointF(i * w / (pointNum-1), 0));
            mPointsSecond.add(new PointF(i * w / (pointNum-1), 0));
            mPointsThird.add(new PointF(i * w / (pointNum-1), 0));
        }
        //设置周期
        mOmegaFirst = (float) (2 * Math.PI / w);
        // omega = 2π / w fits exactly one sine period across the width. onDraw uses mOmegaFirst
        // for all three waves.
        mOmegaSecond = mOmegaFirst;
        mOmegaThird = mOmegaFirst;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //设置波动位移
        mPhase -= 0.015f;
        //记录原点
        canvas.save();
        // Flips the canvas so y = 0 is the bottom edge and y grows upward, which lets the fill
        // close along y = 0.
        canvas.translate(0, getMeasuredHeight());
        canvas.scale(1, -1);
        //设置第一条波的Y坐标
        for (int i = 0; i < mPointsFirst.size(); i++) {
            // The first wave has amplitude h/2 around h/2, so it spans the full height; h = 200
            // gives 0 to 200.
            mPointsFirst.get(i).y = sin(getMeasuredHeight() / 2, mOmegaFirst, mPointsFirst.get(i).x,
                    (float)(mPhase - Math.PI * 0.1f), getMeasuredHeight()/2);
        }
        //使用三阶贝塞尔曲线使得曲线更加平滑
        makeCubicBezierPath(mPointsFirst, mPathFirst);
        //设置背景颜色
        mPathFirst.lineTo(getMeasuredWidth(),0);
        // From the curve's right end the path goes down to the bottom-right corner, across to the
        // bottom-left, and back to the first point, enclosing the area under the wave.
        mPathFirst.lineTo(0, 0);
        mPathFirst.lineTo(mPointsFirst.get(0).x, mPointsFirst.get(0).y);
        mPaint.setColor(mAlphaColor);
        canvas.drawPath(mPathFirst, mPaint);
        //设置第二条波的Y坐标
        for (int i = 0; i < mPointsSecond.size(); i++) {
            // The second wave is narrower (h/3 around h/2), and its phase offset of 1.1π puts it
            // exactly π out of step with the first.
            mPointsSecond.get(i).y = sin(getMeasuredHeight() / 3, mOmegaFirst, mPointsSecond.get(i).x,
                    (float)(mPhase - Math.PI * 1.1f), getMeasuredHeight()/2);
        }
        //使用三阶贝塞尔曲线使得曲线更加平滑
        makeCubicBezierPath(mPointsSecond, mPathSecond);
        //设置背景颜色
        mPathSecond.lineTo(getMeasuredWidth(),0);
        mPathSecond.lineTo(0, 0);
        mPathSecond.lineTo(mPointsSecond.get(0).x, mPointsSecond.get(0).y);
        mPaint.setColor(mAlphaColor);
        canvas.drawPath(mPathSecond, mPaint);
        //设置第三条波的Y坐标
        for (int i = 0; i < mPointsThird.size(); i++) {
            // The third wave is the lowest (h/4 around h/3) and is drawn last, so it covers the
            // lower parts of the others.
            mPointsThird.get(i).y = sin(getMeasuredHeight() / 4, mOmegaFirst, mPointsThird.get(i).x,
                    (float)(mPhase - Math.PI * 0.6f), getMeasuredHeight()/3);
        }
        //使用三阶贝塞尔曲线使得曲线更加平滑
        makeCubicBezierPath(mPointsThird, mPathThird);
        //设置背景颜色
        mPathThird.lineTo(getMeasuredWidth(),0);
        mPathThird.lineTo(0, 0);
        mPathThird.lineTo(mPointsThird.get(0).x, mPointsThird.get(0).y);
        // Opaque white, unlike the two translucent waves.
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawPath(mPathThird, mPaint);
        //复原原点
        canvas.restore();
        //必须，不然不会画
        postInvalidateDelayed(20);
    }

    /**
     * y=Asin(wx+b)+h ，各参数还原如下：
     * A——振幅；
     * w——角速度， 计算公式：周期T = 2π/ω；
     * b为初相；
     * h——偏距，即图象(纵坐标)整体向上移动的值h；
     */
    private float sin(float A, float w, float x, float b, float h) {
        return (float) (A * Math.sin(w * x + b)) + h;
    }

    private void makeCubicBezierPath(List<PointF> points, Path path) {
        /*
         * 三阶贝塞尔曲线方程：根据start、end两个点(点类型)和两个控制点c1、c2(点类型),生成X,Y的一阶导数
         * B(t) = P0 * (1-t)^3 + 3 * P1 * t * (1-t)^2 + 3 * P2 * t^2 * (1-t) + P3 * t^3 , t ∈ [0,1]
         */
        float[] coordinateX = new float[points.size()];
        float[] coordinateY = new float[points.size()];
        for (int i = 0; i < points.size(); i++) {
            coordinateX[i] = points.get(i).x;
            coordinateY[i] = points.get(i).y;
        }
        // x and y are solved independently as two one-dimensional systems over the same point
        // order.
        float[] P1X = computeCoordinateForP1(coordinateX);
        float[] P1Y = computeCoordinateForP1(coordinateY);

        float[] P2X = computeCoordinateForP2(coordinateX, P1X);
        float[] P2Y = computeCoordinateForP2(coordinateY, P1Y);

        /*
         * 这里的x,y对应一系列线段, 线段数量+1等于点(point)的数量
         */
        path.reset();
        // reset() clears the previous frame's segments; onDraw then appends its closing lines to
        // this path.
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 0; i < points.size() - 1; i++) {
            // Segment i runs from point i to point i + 1 using P1[i] and P2[i]; five points give
            // four segments.
            path.cubicTo(P1X[i], P1Y[i], P2X[i], P2Y[i], points.get(i + 1).x, points.get(i + 1).y);
        }
    }

    private float[] computeCoordinateForP1(float[] controlPoint) {
        // One unknown P1 per segment. The rows make consecutive segments share first and second
        // derivatives, with natural end conditions in the first and last rows.
        int len = controlPoint.length - 1;
        float[] a = new float[len];
        float[] b = new float[len];
        float[] c = new float[len];
        float[] d = new float[len];

        a[0] = 0;
        b[0] = 2;
        c[0] = 1;
        d[0] = controlPoint[0] + 2 * controlPoint[1];

        // Interior rows cover segments 1 to len - 2; the first and last rows are set separately.
        for (int i = 1; i < len - 1; i++) {
            a[i] = 1;
            b[i] = 4;
            c[i] = 1;
            d[i] = 4 * controlPoint[i] + 2 * controlPoint[i + 1];
        }

        a[len - 1] = 2;
        b[len - 1] = 7;
        c[len - 1] = 0;
        d[len - 1] = 8 * controlPoint[len - 1] + controlPoint[len];
        return tdma(a, b, c, d);
    }

    private float[] computeCoordinateForP2(float[] controlPoint, float[] P1) {
        int len = P1.length;
        float[] P2 = new float[len];

        // 前面根据控制点计算出了P1所有值，则可以根据p1和控制点求解P2了
        for (int i = 0; i < len - 1; i++) {
            // Derivative continuity at joint i + 1 gives P2[i] = 2K[i+1] - P1[i+1].
            P2[i] = 2 * controlPoint[i + 1] - P1[i + 1];
        }

        // The last segment's P2 comes from the end condition: the midpoint of the last point and
        // that segment's P1.
        P2[len - 1] = 0.5f * (controlPoint[len] + P1[len - 1]);

        return P2;
    }

    /**
     * TDMA（追赶算法）
     */
    float[] tdma(float[] a, float[] b, float[] c, float[] d) {
        float[] p = new float[d.length];
        int n = p.length - 1;
        // The Thomas algorithm normalises row 0 and rewrites c and d in place; a[0] is never read.
        // It uses no pivoting and relies on the diagonal dominance these rows have (b of 2, 4 or 7
        // against neighbours of at most 2).
        c[0] = c[0] / b[0];
        d[0] = d[0] / b[0];
        // Forward sweep that removes the sub-diagonal row by row.
        for (int i = 1; i <= n; i++) {
            float m = 1.0f / (b[i] - a[i] * c[i - 1]);
            c[i] = c[i] * m;
            d[i] = (d[i] - a[i] * d[i - 1]) * m;
        }
        p[n] = d[n];
        // Back substitution from the last unknown to the first.
        for (int i = n - 1; i >= 0; i--) {
            p[i] = d[i] - c[i] * p[i + 1];
        }
        return p;
    }
}
