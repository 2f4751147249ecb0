/*
 * Implements every service by printing a message to standard output, so the game can run where
 * none of these services exist; no state is kept between calls.
 */
package com.cylator.supergoat;

public class ActionResolverOverride implements ActionResolver {
	/**
	 * Always reports not signed in, so callers that check sign-in first take their signed-out
	 * path.
	 */
	@Override
	public boolean getSignedInGPGS() {
		System.out.println("check sign in, false in desktop");
		return false;
	}

	@Override
	public void loginGPGS() {
		System.out.println("call login\n");
	}

	@Override
	public void submitScoreGPGS(int score, String table) {
		System.out.println("try to submit score\nScore:" + score + "\nTable:" + table);
	}

	@Override
	public void unlockAchievementGPGS(String achievementId) {
		System.out.println("Unlock achievement:" + achievementId);
	}

	@Override
	public void getLeaderboardGPGS() {
		System.out.println("Call Leaderboards");
	}

	@Override
	public void getAchievementsGPGS() {
		System.out.println("Call Achievements board");

	}

	/**
	 * Always returns 0, since no score is stored here.
	 */
	@Override
	public int getScore(){
		System.out.println("get score");
		return 0;
	}

	/**
	 * Each load and show call below only prints, so a show without an earlier load has no further
	 * effect.
	 */
	@Override
	public void loadAdMInterstitial() {
		System.out.println("Load AdMob Interstitial");
	}

	@Override
	public void showAdMInterstitial() {
		System.out.println("Show AdMob Interstitial");
		
	}

	@Override
	public void loadCBInterstitial() {
		System.out.println("Load CB Interstitial");
	}

	@Override
	public void showCBInterstitial() {
		System.out.println("Try to show CB Interstitial");
		
	}
	
	@Override
	public void loadADCInterstitial(){
		System.out.println("Load ADC Interstitial");
	}
	
	@Override
	public void showADCInterstitial(){
		System.out.println("Try to show ADC Interstitial");
		
	}
	
}
