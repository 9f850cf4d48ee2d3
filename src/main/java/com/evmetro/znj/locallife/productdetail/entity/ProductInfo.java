/*
 * Models one product as Gson parses it from JSON, and passes it between Android components as a
 * Parcelable. Beyond accessors it derives display data. Bit flags decide whether stock, original
 * price and sales count are shown. getLabelList builds tag labels from labelNames and userLevel.
 * convertStandardStrToLabel rebuilds the selected-specification map from another product's
 * specificationString, encoded with underscores and dashes. writeToParcel and the Parcel
 * constructor must list fields in the same order, and only some fields are carried.
 */
package com.evmetro.znj.locallife.productdetail.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品实体类
 */
public class ProductInfo implements Parcelable {
	// 是否被选中
	private boolean isSelected;

	private int status;

	@SerializedName("showMarketPrice")
	private int showOriginalPrice;

	private int showStock;

	private int showSellnum;

	/**
	 * Starts at -1, so if the JSON omits userLevel, getLabelList adds no level label. Any value
	 * above 0 adds one.
	 */
	private int userLevel = -1;

	private int canBackgoods;
	private int canExpireback;
	private int canExpirebackAuto;
	private String buyPassword;
	private int systemTime;
	private int startTime;
	private int endTime;
	
	private String specificationString;

	private int goodsId;

	/**
	 * The JSON key id maps to productId, and the key type maps to goodsType below. Renaming the
	 * fields is harmless only while these annotations still match the JSON keys.
	 */
	@SerializedName("id")
	private int productId;

	private String name;

	@SerializedName("catId")
	private int catId;

	@SerializedName("type")
	private int goodsType;

	private String labelNames;

	@SerializedName("title")
	private String desc;

	private String thumbnail;

	private double price;

	@SerializedName("marketPrice")
	private double originalPrice;

	private int stock; // 库存

	private int firstStock;

	private int salenum;

	/**
	 * Keyed by specification code, in insertion order. It starts empty and is replaced only by
	 * convertStandardStrToLabel. The getter returns this live map, not a copy.
	 */
	private Map<String, Label> selectedStandardMap = new LinkedHashMap<String, Label>();

	private String imgUrl;

	/**
	 * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
	 * position in both, or every later value lands in the wrong field. isSelected, status, the
	 * three show flags, firstStock and selectedStandardMap are not carried, so a restored copy
	 * holds their defaults.
	 */
	protected ProductInfo(Parcel in) {
		goodsId = in.readInt();
		productId = in.readInt();
		name = in.readString();
		catId = in.readInt();
		goodsType = in.readInt();
		desc = in.readString();
		thumbnail = in.readString();
		price = in.readDouble();
		originalPrice = in.readDouble();
		stock = in.readInt();
		salenum = in.readInt();
		labelNames = in.readString();
		userLevel = in.readInt();
		imgUrl = in.readString();
		canBackgoods = in.readInt();
		canExpireback = in.readInt();
		canExpirebackAuto = in.readInt();
		buyPassword = in.readString();
		systemTime = in.readInt();
		startTime = in.readInt();
		endTime = in.readInt();
		specificationString = in.readString();
	}

	public ProductInfo() {

	}

	public boolean isSelected() {
		return isSelected;
	}


	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getShowOriginalPrice() {
		return showOriginalPrice;
	}

	public void setShowOriginalPrice(int showOriginalPrice) {
		this.showOriginalPrice = showOriginalPrice;
	}

	public int getShowStock() {
		return showStock;
	}

	public void setShowStock(int showStock) {
		this.showStock = showStock;
	}

	public int getShowSellnum() {
		return showSellnum;
	}

	public void setShowSellnum(int showSellnum) {
		this.showSellnum = showSellnum;
	}
	

	public int getCanBackgoods() {
		return canBackgoods;
	}

	public void setCanBackgoods(int canBackgoods) {
		this.canBackgoods = canBackgoods;
	}

	public int getCanExpireback() {
		return canExpireback;
	}

	public void setCanExpireback(int canExpireback) {
		this.canExpireback = canExpireback;
	}

	public int getCanExpirebackAuto() {
		return canExpirebackAuto;
	}

	public void setCanExpirebackAuto(int canExpirebackAuto) {
		this.canExpirebackAuto = canExpirebackAuto;
	}

	public String getBuyPassword() {
		return buyPassword;
	}

	public void setBuyPassword(String buyPassword) {
		this.buyPassword = buyPassword;
	}

	public int getSystemTime() {
		return systemTime;
	}

	public void setSystemTime(int systemTime) {
		this.systemTime = systemTime;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public String getSpecificationString() {
		return specificationString;
	}
	public int getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getSalenum() {
		return salenum;
	}

	public void setSalenum(int salenum) {
		this.salenum = salenum;
	}


	public void setLabelNames(String labelNames) {
		this.labelNames = labelNames;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public int getCatId() {
		return catId;
	}

	public void setCatId(int catId) {
		this.catId = catId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public Map<String, Label> getSelectedStandardMap() {
		return selectedStandardMap;
	}
	
	private void setSelectedStandardMap(Map<String, Label> map){
		selectedStandardMap = map;
	}

	public int getGoodsType() {
		return goodsType;
	}

	public void setGoodsType(int goodsType) {
		this.goodsType = goodsType;
	}

	/**
	 * 是否显示库存
	 */
	public boolean isShowStock(){
		// True when the lowest bit of the flag is clear: 0 or 2 shows stock, and 1 or 3 hides it.
		// The same bit test decides original price and sales count below.
		return (this.showStock&1)!=1;
	}

	/**
	 * 是否显示原价
	 */
	public boolean isShowOriginalPrice(){
		return (this.showOriginalPrice&1)!=1;
	}

	/**
	 * 是否显示销量
	 */
	public boolean isShowSalesNum(){
		return (showSellnum&1)!=1;
	}

	/**
	 * 标签
	 */
	public List<Label> getLabelList() {
		// The level label, such as LV3 for userLevel 3, comes first in green when present. One
		// yellow label follows for each entry parsed from labelNames, and all are marked required.
		List<String> labels = Util.parserStr(labelNames);
		List<Label> labelList = new ArrayList<Label>();
		if (userLevel > 0) {
			labelList.add(new Label.Builder("LV" + userLevel).isRequired(true).defaultFillColor(R.color.color_99cc33_green).build());
		}
		for (String label : labels) {
			labelList.add(new Label.Builder(label).isRequired(true).defaultFillColor(R.color.color_ff9900_yellow).build());
		}
		return labelList;
	}


	/*
	 * 将收藏商品信息转换为lable
	 */
	public void convertStandardStrToLabel(ProductInfo sp) {
		// Reads from the argument and writes to this object. A null product or an empty
		// specification string returns early and leaves the current map as it is.
		if (null == sp) return;
		String standardStr = sp.getSpecificationString();
		if (StringUtils.isEmpty(standardStr)) return;

		Map<String, Label> foots = new LinkedHashMap<String, Label>();
		String[] fo = standardStr.split("_");
		if (null == fo) return;
		for (String f : fo) {
			try {
				// Each segment between underscores must split on dashes into exactly five parts.
				// For example, x-Color-12-Red-c1 gives text Red, category Color, id 12 and code
				// c1. The first part is ignored, and segments of any other length are skipped.
				String[] labes = f.split("-");
				if (5 == labes.length) {
					String code = labes[4];
					// A non-numeric third part throws here. The catch prints it and drops only
					// that segment.
					int labelValueId = Integer.valueOf(labes[2]);
					Label label = new Label.Builder(labes[3])
							.category(labes[1]).code(code).id(labelValueId)
							.build();
					// A repeated code replaces the earlier label, and the LinkedHashMap keeps that
					// code's first position.
					foots.put(code, label);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// The map is replaced even when no segment parsed, so a string with no valid segment
		// clears any earlier selection.
		this.setSelectedStandardMap(foots);
	}
	public List<String> getImageUrls(){
		return Util.parserStr(imgUrl);
	}

	public int getFirstStock() {
		return firstStock;
	}

	public void setFirstStock(int firstStock) {
		this.firstStock = firstStock;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(goodsId);
		dest.writeInt(productId);
		dest.writeString(name);
		dest.writeInt(catId);
		dest.writeInt(goodsType);
		dest.writeString(desc);
		dest.writeString(thumbnail);
		dest.writeDouble(price);
		dest.writeDouble(originalPrice);
		dest.writeInt(stock);
		dest.writeInt(salenum);
		dest.writeString(labelNames);
		dest.writeInt(userLevel);
		dest.writeString(imgUrl);
		dest.writeInt(canBackgoods);
		dest.writeInt(canExpireback);
		dest.writeInt(canExpirebackAuto);
		dest.writeString(buyPassword);
		dest.writeInt(systemTime);
		dest.writeInt(startTime);
		dest.writeInt(endTime);
		dest.writeString(specificationString);
	}

	/**
	 * Android uses this to rebuild single instances and arrays from a Parcel through the protected
	 * constructor.
	 */
	public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
		@Override
		public ProductInfo createFromParcel(Parcel in) {
			return new ProductInfo(in);
		}

		@Override
		public ProductInfo[] newArray(int size) {
			return new ProductInfo[size];
		}
	};
}
