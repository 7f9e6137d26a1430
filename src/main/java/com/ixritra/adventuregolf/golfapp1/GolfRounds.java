package com.ixritra.adventuregolf.golfapp1;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the backend GolfRounds table: strokes and relative-to-par value for each hole,
 * totals, course and who played it. Serializable so it can travel in an intent.
 */
public class GolfRounds implements Serializable {

	private String objectId;
	private String userId;
	private String username;
	private String deviceId;
	private String friendOfDeviceId;
	private String friendOfUserId;
	private Date dateTime;
	private String courseName;
	private String location;
	private Integer theCoursePar;
	private int Score;
	private int parScore;
	private int hole1;
	private int hole1Par;
	private int hole2;
	private int hole2Par;
	private int hole3;
	private int hole3Par;
	private int hole4;
	private int hole4Par;
	private int hole5;
	private int hole5Par;
	private int hole6;
	private int hole6Par;
	private int hole7;
	private int hole7Par;
	private int hole8;
	private int hole8Par;
	private int hole9;
	private int hole9Par;
	private int hole10;
	private int hole10Par;
	private int hole11;
	private int hole11Par;
	private int hole12;
	private int hole12Par;
	private int hole13;
	private int hole13Par;
	private int hole14;
	private int hole14Par;
	private int hole15;
	private int hole15Par;
	private int hole16;
	private int hole16Par;
	private int hole17;
	private int hole17Par;
	private int hole18;
	private int hole18Par;

	public String getObjectId() {
		return objectId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public String getFriendOfDeviceId() {
		return friendOfDeviceId;
	}
	public void setFriendOfDeviceId(String friendOfDeviceId) {
		this.friendOfDeviceId = friendOfDeviceId;
	}
	public String getFriendOfUserId() {
		return friendOfUserId;
	}
	public void setFriendOfUserId(String friendOfUserId) {
		this.friendOfUserId = friendOfUserId;
	}
	public Date getDateTime() {
		return dateTime;
	}
	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}
	public String getCourseName() {
		return courseName;
	}
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setTheCoursePar(Integer theCoursePar) {
		this.theCoursePar = theCoursePar;
	}
	public int getScore() {
		return Score;
	}
	public void setScore(int Score) {
		this.Score = Score;
	}
	public void setParScore(int parScore) {
		this.parScore = parScore;
	}
	public int getHole1() {
		return hole1;
	}
	public void setHole1(int hole1) {
		this.hole1 = hole1;
	}
	public int getHole1Par() {
		return hole1Par;
	}
	public void setHole1Par(int hole1Par) {
		this.hole1Par = hole1Par;
	}
	public int getHole2() {
		return hole2;
	}
	public void setHole2(int hole2) {
		this.hole2 = hole2;
	}
	public int getHole2Par() {
		return hole2Par;
	}
	public void setHole2Par(int hole2Par) {
		this.hole2Par = hole2Par;
	}
	public int getHole3() {
		return hole3;
	}
	public void setHole3(int hole3) {
		this.hole3 = hole3;
	}
	public int getHole3Par() {
		return hole3Par;
	}
	public void setHole3Par(int hole3Par) {
		this.hole3Par = hole3Par;
	}
	public int getHole4() {
		return hole4;
	}
	public void setHole4(int hole4) {
		this.hole4 = hole4;
	}
	public int getHole4Par() {
		return hole4Par;
	}
	public void setHole4Par(int hole4Par) {
		this.hole4Par = hole4Par;
	}
	public int getHole5() {
		return hole5;
	}
	public void setHole5(int hole5) {
		this.hole5 = hole5;
	}
	public int getHole5Par() {
		return hole5Par;
	}
	public void setHole5Par(int hole5Par) {
		this.hole5Par = hole5Par;
	}
	public int getHole6() {
		return hole6;
	}
	public void setHole6(int hole6) {
		this.hole6 = hole6;
	}
	public int getHole6Par() {
		return hole6Par;
	}
	public void setHole6Par(int hole6Par) {
		this.hole6Par = hole6Par;
	}
	public int getHole7() {
		return hole7;
	}
	public void setHole7(int hole7) {
		this.hole7 = hole7;
	}
	public int getHole7Par() {
		return hole7Par;
	}
	public void setHole7Par(int hole7Par) {
		this.hole7Par = hole7Par;
	}
	public int getHole8() {
		return hole8;
	}
	public void setHole8(int hole8) {
		this.hole8 = hole8;
	}
	public int getHole8Par() {
		return hole8Par;
	}
	public void setHole8Par(int hole8Par) {
		this.hole8Par = hole8Par;
	}
	public int getHole9() {
		return hole9;
	}
	public void setHole9(int hole9) {
		this.hole9 = hole9;
	}
	public int getHole9Par() {
		return hole9Par;
	}
	public void setHole9Par(int hole9Par) {
		this.hole9Par = hole9Par;
	}
	public int getHole10() {
		return hole10;
	}
	public void setHole10(int hole10) {
		this.hole10 = hole10;
	}
	public int getHole10Par() {
		return hole10Par;
	}
	public void setHole10Par(int hole10Par) {
		this.hole10Par = hole10Par;
	}
	public int getHole11() {
		return hole11;
	}
	public void setHole11(int hole11) {
		this.hole11 = hole11;
	}
	public int getHole11Par() {
		return hole11Par;
	}
	public void setHole11Par(int hole11Par) {
		this.hole11Par = hole11Par;
	}
	public int getHole12() {
		return hole12;
	}
	public void setHole12(int hole12) {
		this.hole12 = hole12;
	}
	public int getHole12Par() {
		return hole12Par;
	}
	public void setHole12Par(int hole12Par) {
		this.hole12Par = hole12Par;
	}
	public int getHole13() {
		return hole13;
	}
	public void setHole13(int hole13) {
		this.hole13 = hole13;
	}
	public int getHole13Par() {
		return hole13Par;
	}
	public void setHole13Par(int hole13Par) {
		this.hole13Par = hole13Par;
	}
	public int getHole14() {
		return hole14;
	}
	public void setHole14(int hole14) {
		this.hole14 = hole14;
	}
	public int getHole14Par() {
		return hole14Par;
	}
	public void setHole14Par(int hole14Par) {
		this.hole14Par = hole14Par;
	}
	public int getHole15() {
		return hole15;
	}
	public void setHole15(int hole15) {
		this.hole15 = hole15;
	}
	public int getHole15Par() {
		return hole15Par;
	}
	public void setHole15Par(int hole15Par) {
		this.hole15Par = hole15Par;
	}
	public int getHole16() {
		return hole16;
	}
	public void setHole16(int hole16) {
		this.hole16 = hole16;
	}
	public int getHole16Par() {
		return hole16Par;
	}
	public void setHole16Par(int hole16Par) {
		this.hole16Par = hole16Par;
	}
	public int getHole17() {
		return hole17;
	}
	public void setHole17(int hole17) {
		this.hole17 = hole17;
	}
	public int getHole17Par() {
		return hole17Par;
	}
	public void setHole17Par(int hole17Par) {
		this.hole17Par = hole17Par;
	}
	public int getHole18() {
		return hole18;
	}
	public void setHole18(int hole18) {
		this.hole18 = hole18;
	}
	public int getHole18Par() {
		return hole18Par;
	}
	public void setHole18Par(int hole18Par) {
		this.hole18Par = hole18Par;
	}

}
