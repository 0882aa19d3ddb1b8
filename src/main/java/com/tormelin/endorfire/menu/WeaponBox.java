/*
 * Shows the weapon picker in Play.weaponBox as a horizontal strip of weapon images. The player
 * drags or flings the strip, and whenever no pan is in progress it eases back to the nearest
 * unlocked slot. open builds the header, the OK and CANCEL buttons and the strip; OK works out
 * which slot is at the centre from the strip's x offset, saves that id and rebuilds the weapon.
 * The static scroller, listener and touchArea are shared between open, the strip's act and close,
 * which slides the box away and then tears everything down.
 */
package com.tormelin.endorfire.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.tormelin.endorfire.Play;
import com.tormelin.endorfire.Textures;
import com.tormelin.endorfire.actors.Weapon;
import com.tormelin.endorfire.gameData.WeaponData;
import com.tormelin.endorfire.pp.Button;
import com.tormelin.endorfire.pp.Img;
import com.tormelin.endorfire.pp.Prefs;
import com.tormelin.endorfire.pp.Sounds;
import com.tormelin.endorfire.pp.T;
import com.tormelin.endorfire.pp.Text;

public class WeaponBox {
	
	/**
	 * Read inside the scroller's act to check for panning, so it must be assigned before the
	 * scroller is added to the box.
	 */
	private static ActorGestureListener listener;
	private static Group scroller;
	/**
	 * Horizontal gap between weapon slots; slot i is drawn at spacing*(i-1) and is centred when
	 * the scroller's x is -spacing*(i-1).
	 */
	private static float spacing = 150;
	private static Actor touchArea;
	
	public static void open(){
		
		// Index 0 of WeaponData.data is skipped; lastUnlocked ends as the last index whose
		// required level is below the current level, or 0 if there is none.
		int lastUnlocked = 0;
		for(int i = 1;i<WeaponData.data.length;i++){
			if(Play.levelId>WeaponData.data[i].levelId)
				lastUnlocked = i;
		}
		
		Play.weaponBox.setY(400);
		Play.weaponBox.addAction(Actions.moveTo(0,  0,0.08f));
		
		new Img(0, 100, Play.weaponBox, Textures.white, Play.height>800?2:1, new Color(0.5f,0.9f,1f, 0.9f));
		new Text(0,170,Textures.font_24,"SELECT WEAPON",Play.weaponBox,true);
		new Text(0,130,Textures.font_16,"Complete levels to unlock weapons!",Play.weaponBox,true);
		
		new Img(0,10,Play.weaponBox, Textures.white, 1,0.125f,new Color(0,0.4f,0.5f,0.5f));
		new Img(0,10,Play.weaponBox, Textures.white, 1f/4f,0.125f,new Color(0,0.4f,0.5f,1f));
		
		int unlockCount = lastUnlocked;
		new Button(0,-110,Play.weaponBox,Textures.button,new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				if(Button.clickAble){
					// weapon under the centre of the scroller, ids start at 1
					int id = (int)(-scroller.getX()+30)/(int)spacing+1;
					
					// A locked weapon, or the empty strip left of the first, can be under the centre
					// while panning but cannot be chosen.
					if(unlockCount<id || id<1)
						return;
					
					// Worked id: a scroller x of -130 gives (130+30)/150+1 = 2, so the second
					// weapon is chosen even before the strip has settled on -150.
					Prefs.writeInteger("weaponId", id);
					Weapon.id = id;
					
					Weapon.clear();
					Weapon.create();
					
					WeaponBox.close();
					
					Sounds.play(Sounds.buttonTap,0.6f);
				}
			}
		}).image.setScale(1.2f);
		new Text(0,-100,Textures.font_24,"OK",Play.weaponBox,true).setTouchable(Touchable.disabled);
		
		new Button(0,-170,Play.weaponBox,Textures.cancelButton,new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				if(Button.clickAble){
					WeaponBox.close();
					
					Sounds.play(Sounds.buttonTap,0.6f);
				}
			}
		}).image.setScale(1.2f);
		new Text(0,-163,Textures.font_16,"CANCEL",Play.weaponBox,true).setTouchable(Touchable.disabled);
		
		
		scroller = new Group(){
			public void act(float delta){
				super.act(delta);
				// While a pan is active the finger position wins; snapping runs only between pans.
				if(!listener.getGestureDetector().isPanning()){
					// ease towards the nearest slot, not past the last unlocked weapon
					float pos = scroller.getX(); float posX = 0;
					// Steps left one slot at a time until within half a slot: for x = -200, posX
					// moves from 0 to -150 and stops because -225 is not above -200. A positive x
					// leaves posX at 0, pulling the strip back to the first slot.
					while(posX-spacing/2>pos)
						posX-=spacing;
					
					if(posX<-spacing*(unlockCount-1))
						posX = -spacing*(unlockCount-1); 
					
					// Closes 10% of the remaining gap each frame, so the snap eases in instead of
					// jumping.
					scroller.setX(scroller.getX()+(posX-scroller.getX())*0.1f);
				}
			}
		};
		
		listener = new ActorGestureListener(){
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY){
				if(scroller!=null)
					scroller.setX(scroller.getX()+deltaX);
			}
			
			// A fling adds a short glide of a fifth of its velocity; the snap in act then settles
			// the strip on a slot.
			public void fling(InputEvent event, float velocityX, float velocityY, int button){
				if(scroller!=null)
					scroller.addAction(Actions.moveBy(velocityX*0.2f, 0,0.2f,Interpolation.sineOut));
			}
		};
		// Starts with the current weapon centred.
		scroller.setX(-(Weapon.id-1)*spacing);
		scroller.addListener(listener);
		
		Play.weaponBox.addActor(scroller);
		
		// Invisible wide actor behind the images that gives the gesture listener something to hit
		// in the gaps between slots; its clear override removes it, so the clearing loop in close
		// can move on.
		touchArea = new Actor(){
			public void clear(){
				touchArea.remove();
				touchArea = null;
			} 
		};
		touchArea.setSize(3000,180);
		touchArea.setPosition(-240,-80);
		scroller.addActor(touchArea);
		
		for(int i=1;i<WeaponData.data.length;i++){
			// Locked weapons are drawn at 0.3 alpha, using the same level test as lastUnlocked.
			new Img(spacing*(i-1),25,scroller,WeaponData.data[i].texture,0.8f,new Color(1,1,1,WeaponData.data[i].levelId<Play.levelId?1f:0.3f));
			new Text(spacing*(i-1),-20,Textures.font_24,"Level "+T.toStr(WeaponData.data[i].levelId),scroller,true);
		}
		
	}
	
	public static void close(){
		
		Sounds.play(Sounds.menuClose,0.6f);
		
		// Teardown waits until the box has slid up to 400.
		Play.weaponBox.addAction(Actions.sequence(
				Actions.moveTo(0,  400,0.08f),
				Actions.run(new Runnable(){
					public void run(){
						if(scroller!=null){
							while(scroller.getChildren().size>0)
						    	scroller.getChildren().first().clear();
						    scroller.remove();
						    // With scroller null, the pan and fling handlers ignore any late
						    // gesture.
						    scroller = null;
						}
						
					    while(Play.weaponBox.getChildren().size>0)
					    	Play.weaponBox.getChildren().first().clear();
					}
				})));
	}
}
