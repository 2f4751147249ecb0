/*
 * Declares the platform services the game can call: sign-in, score submission and lookup,
 * unlocking achievements, showing leaderboard and achievement screens, and load/show pairs for
 * three interstitial ad sources.
 */
package com.cylator.supergoat;

public interface ActionResolver {

    public boolean getSignedInGPGS();
    public void loginGPGS();
    public void submitScoreGPGS(int score, String table);
    public void unlockAchievementGPGS(String achievementId);
    public void getLeaderboardGPGS();
    public void getAchievementsGPGS();
    public int getScore();

    public void loadAdMInterstitial();
    public void showAdMInterstitial();

    public void loadCBInterstitial();
    public void showCBInterstitial();

	public void loadADCInterstitial();
	public void showADCInterstitial();
}
