/*
 * Loads enemy flight paths from a text asset into two parallel lists kept by a lazily created
 * singleton. getSavedPoints parses one path per line, pairs each point with a heading from
 * getAngle and stores both through savePointsToPool, so one index names the same path in
 * pointPools and rotations. Callers then read points and headings by path index and point index.
 */
package com.daldavan.fighterwar.manager;

import java.util.ArrayList;
import java.util.Scanner;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

/***
 * 处理路径文件的类
 */
public class PathManager {

	private static PathManager manager;

	/**
	 * Outer index is the path id, in the order the lines were stored.
	 */
	public ArrayList<ArrayList<CGPoint>> pointPools;// 记录点数据
	/**
	 * rotations.get(p).get(i) is the heading from point i-1 to point i.
	 */
	public ArrayList<ArrayList<Float>> rotations;// 记录角度数据

	public static PathManager sharePathManager() {
		if (manager == null) {
			manager = new PathManager();
		}
		return manager;
	}

	private PathManager() {
		initList();
	}

	private void initList() {
		pointPools = new ArrayList<ArrayList<CGPoint>>();

		rotations = new ArrayList<ArrayList<Float>>();

	}

	/**
	 * 通过关卡id取得对应的路径文件
	 * 
	 * @param levelId
	 * @return
	 */
	public static String getPath(int levelId) {
		// levelId is not read; every level gets this asset.
		return "path/thunderPath.txt";

	}

	/**
	 * 读取对应的map文件的路径，进行逐条进行缓存 保存的方法就是逗号","分开每条路径内的点， &符号分开x，y坐标
	 * 
	 * @param path
	 * @return 取得读取成功与否的Boolean
	 */
	public boolean getSavedPoints(String path) {
		try (Scanner scan = new Scanner(CCDirector.sharedDirector().getActivity()
					.getAssets().open(path))) {
			while (scan.hasNext()) {
				// 一条路径
				ArrayList<CGPoint> points = new ArrayList<CGPoint>();

				ArrayList<Float> pointRotations = new ArrayList<Float>();
				// The first point's heading is measured from the origin, e.g. 120&480 gives about
				// 14.04.
				CGPoint prePoint = CGPoint.zero();
				// 得到路径上所有的关键点
				String pointString[] = scan.nextLine().split(",");
				for (int i = 0; i < pointString.length; i++) {
					// Points are written x&y; a missing & or a bad number throws into the catch
					// below.
					String[] coords = pointString[i].split("&");
					CGPoint point = CGPoint.ccp(Float.parseFloat(coords[0]),
							Float.parseFloat(coords[1]));
					float rotation = getAngle(prePoint, point);
					prePoint.set(point);
					points.add(point);
					pointRotations.add(rotation);
				}
				if (points.size() != 0) {
					savePointsToPool(points, pointRotations);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 为了取得预先取得与与x轴之间的角度
	 * 
	 * @param point1
	 *            前一个点
	 * @param point2
	 *            后一个点
	 * @return
	 */
	public static float getAngle(CGPoint point1, CGPoint point2) {
		// dx over distance is the sine of the angle from +y, so moving up gives 0 and moving right
		// gives 90; identical points give 0/0 and the method returns NaN.
		double x = (point2.x - point1.x)
				/ (Math.sqrt(Math.pow(point1.x - point2.x, 2.0)
						+ Math.pow(point1.y - point2.y, 2.0)));
		double radian = Math.asin(x);

		float degree = (float) (radian * 180.0f / Math.PI);

		// Downward moves are mirrored: (0,0) to (3,-4) gives 36.87, then 180-36.87 = 143.13.
		if (point2.y < point1.y) {
			degree = -degree + 180;
		}

		// Left-and-up moves come out negative: (-3,4) gives -36.87, then 323.13.
		if (degree < 0) {
			degree += 360;
		}

		return degree;
	}

	/***
	 * 保存路径主体方法，将分别读取的路径字符串转成数字数据， 然后分开 每条路径内的点 放在数组里，而目前这个数组也放在ArrayList里面。
	 * 
	 * @param point
	 * @param rota
	 */

	public void savePointsToPool(ArrayList<CGPoint> point,
			ArrayList<Float> rota) {
		if (pointPools == null) {
			pointPools = new ArrayList<ArrayList<CGPoint>>();
		}
		if (rotations == null) {
			rotations = new ArrayList<ArrayList<Float>>();
		}

		rotations.add(rota);
		pointPools.add(point);

	}

	/***
	 * 取得预先取得的路径号里面的点的最大个数
	 * 
	 * @param pathId
	 *            传入的路径号
	 * @return
	 */
	public int thePathmax(int pathId) {
		return pointPools.get(pathId).size();
	}

	/***
	 * 得到对应路径号上对应点的角度
	 * 
	 * @param pathId
	 *            路径号
	 * @param currentNum
	 *            对应的点
	 * @return 对应的角度
	 */
	public float getRightRotation(int pathId, int currentNum) {
		return rotations.get(pathId).get(currentNum);
	}

	/***
	 * 得到对应路径号上对应点的位置
	 * 
	 * @param pathId
	 *            路径号
	 * @param currentNum
	 *            对应的点
	 * @return 对应路径号上对应点的位置CGPoint
	 */
	public CGPoint getRightPoint(int pathId, int currentNum) {
		return pointPools.get(pathId).get(currentNum);
	}

	/***
	 * 清空数据
	 */
	public void end() {
		// Unlike gameend, end also empties the lists before dropping the singleton.
		pointPools.clear();
		rotations.clear();
		manager = null;
	}

	public static void gameend() {
		manager = null;
	}

}
