/*
 * Builds and animates the upgrade panel inside Play.upgradeBox. open slides it up from below the
 * screen and calls refresh, which wipes the group and rebuilds the backgrounds, four upgrade
 * buttons and their price labels from the current Weapon and Coin levels. Each purchase raises a
 * static level, stores it in Prefs, spends coins and calls refresh again, so prices and button
 * looks follow the new state. close slides the panel back down and clears it only after the move,
 * so its contents stay visible while it leaves.
 */
package com.tormelin.endorfire.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.actors.Coin;
import com.tormelin.endorfire.actors.Weapon;
import com.tormelin.endorfire.pp.Button;
import com.tormelin.endorfire.pp.Img;
import com.tormelin.endorfire.pp.Prefs;
import com.tormelin.endorfire.pp.Sounds;
import com.tormelin.endorfire.pp.T;
import com.tormelin.endorfire.pp.Text;

public class UpgradeBox{
    public static void refresh(){

        // Rebuilding from an empty group is what stops repeated refresh calls from stacking
        // duplicate actors.
        clear();
        new Img(0,-420,Play.upgradeBox, Textures.white, T.rgb(61,70,73,1));
        new Img(0,90,Play.upgradeBox, Textures.white, 1,0.01f,new Color(1f,0.5f,0.4f,1));

        new Img(0,0,Play.upgradeBox, Textures.upgradeBoxIcons);


        // Each price is the current level squared times 1.2, truncated, plus one: level 0 costs 1,
        // and level 10 gives 100*1.2 = 120, so it costs 121.
        int fireRatePrice    = (int)(Weapon.fireRate*Weapon.fireRate   *1.2f)+1;
       
        int firePowerPrice   = (int)(Weapon.firePower*Weapon.firePower *1.2f)+1;
        
        int fireForcePrice   = (int)(Weapon.fireForce*Weapon.fireForce * 1.2f)+1;

        int coinRatePrice     = (int)(Coin.coinRate*Coin.coinRate * 1.2f)+1;

        // Each upgrade sits behind a level gate; until Play.levelId passes it, a label naming the
        // required level stands where the button would be. The gates here are above 1, 9, 6 and
        // 19.
        if(Play.levelId>1){
            // The enabled texture shows only when coins strictly exceed the price, the same test
            // the click makes, so a balance equal to the price still shows the disabled look.
            new Button(-177,-45,Play.upgradeBox,TotalCoins.amount>fireRatePrice?Textures.upgradeButton:Textures.upgradeButtonDisabled,new ClickListener(){
                public void clicked(InputEvent event, float x, float y){
                    if(Button.clickAble){
                        // The price here is the one captured when this button was built; after a
                        // purchase the player clicks a rebuilt button holding the new price. Too
                        // few coins sends the player to the store instead.
                        if(TotalCoins.amount>fireRatePrice){

                            Weapon.fireRate++;
                            Prefs.writeInteger("fireRate",Weapon.fireRate);
                            // Only fire rate recomputes a derived value after its level changes;
                            // the other upgrades just store the new level.
                            Weapon.refreshFireRate();

                            TotalCoins.decrease(fireRatePrice);

                            // Rebuilds the whole panel, replacing this very button, so the new
                            // price and enabled state appear at once.
                            refresh();

                            Sounds.play(Sounds.buttonTap,0.6f);

                        }else{
                            Store.open();
                        }
                    }
                }
            });

            // The price label sits on top of the button, so it ignores touches and lets taps reach
            // the button underneath.
            new Text(-187,-38,Textures.font_16, T.numberFormat(fireRatePrice),Play.upgradeBox,true).setTouchable(Touchable.disabled);


        }else{
            new Text(-177,-42,Textures.font_14,"LEVEL 2",Play.upgradeBox,true);
        }


        if(Play.levelId>9){
            new Button(-60,-45,Play.upgradeBox,TotalCoins.amount>firePowerPrice?Textures.upgradeButton:Textures.upgradeButtonDisabled,new ClickListener(){
                public void clicked(InputEvent event, float x, float y){
                    if(Button.clickAble){
                        if(TotalCoins.amount>firePowerPrice){

                            Weapon.firePower++;
                            Prefs.writeInteger("firePower",Weapon.firePower);

                            TotalCoins.decrease(firePowerPrice);

                            refresh();

                            Sounds.play(Sounds.buttonTap,0.6f);

                        }else{
                            Store.open();
                        }
                    }
                }
            });

            new Text(-70,-38,Textures.font_16, T.numberFormat(firePowerPrice),Play.upgradeBox,true).setTouchable(Touchable.disabled);

        }else{
            new Text(-60,-42,Textures.font_14,"LEVEL 10",Play.upgradeBox,true);
        }


        if(Play.levelId>6){
            new Button(56,-45,Play.upgradeBox,TotalCoins.amount>fireForcePrice?Textures.upgradeButton:Textures.upgradeButtonDisabled,new ClickListener(){
                public void clicked(InputEvent event, float x, float y){
                    if(Button.clickAble){
                        if(TotalCoins.amount>fireForcePrice){

                            Weapon.fireForce++;
                            Prefs.writeInteger("fireForce",Weapon.fireForce);

                            TotalCoins.decrease(fireForcePrice);

                            refresh();

                            Sounds.play(Sounds.buttonTap,0.6f);

                        }else{
                            Store.open();
                        }
                    }
                }
            });

            new Text(46,-38,Textures.font_16, T.numberFormat(fireForcePrice),Play.upgradeBox,true).setTouchable(Touchable.disabled);

        }else{
            new Text(56,-42,Textures.font_14,"LEVEL 7",Play.upgradeBox,true);
        }


        if(Play.levelId>19){
            new Button(177,-45,Play.upgradeBox,TotalCoins.amount>coinRatePrice?Textures.upgradeButton:Textures.upgradeButtonDisabled,new ClickListener(){
                public void clicked(InputEvent event, float x, float y){
                    if(Button.clickAble){
                        if(TotalCoins.amount>coinRatePrice){

                            Coin.coinRate++;
                            Prefs.writeInteger("coinRate",Coin.coinRate);

                            TotalCoins.decrease(coinRatePrice);

                            refresh();

                            Sounds.play(Sounds.buttonTap,0.6f);

                        }else{
                            Store.open();
                        }
                    }
                }
            });

            new Text(167,-38,Textures.font_16, T.numberFormat(coinRatePrice),Play.upgradeBox,true).setTouchable(Touchable.disabled);

        }else{
            new Text(177,-42,Textures.font_14,"LEVEL 20",Play.upgradeBox,true);
        }
    }


    private static void clear(){
        // The loop ends only if each child's clear() takes it off the group; otherwise first()
        // would keep returning the same actor.
        while(Play.upgradeBox.getChildren().size>0)
            Play.upgradeBox.getChildren().first().clear();
    }

    public static void open(){
        // Starts 200 units below the bottom edge and rises to 100 above it in half a second.
        Play.upgradeBox.setY(-Play.height/2-200);
        Play.upgradeBox.addAction(Actions.moveTo(0,  -Play.height/2+100,0.5f, Interpolation.circle));
        refresh();
    }

    public static void close(   ){
        // The clear runs after the move in the sequence, so the panel empties only once it is off
        // screen.
        Play.upgradeBox.addAction(Actions.sequence(
                Actions.moveTo(0,  -Play.height/2-200,0.3f, Interpolation.circle),
                Actions.run(new Runnable(){
                    public void run(){
                        clear();
                    }
                })
            )
        );
    }
}
