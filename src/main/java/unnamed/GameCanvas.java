/*
 * Runs a penalty-kick game on a full-screen canvas as a small state machine: screenState -1 is the
 * mode menu, -2 the help screen, 0 play, and resultState (3) a results view inside the expanded
 * soft-key bar. A Timer schedules a RepaintTask for this canvas every 40 ms on screens at least
 * 320 tall, else every 60 ms. Each paint both draws the screen and advances the game. Keys and
 * touches set aim and power and create a Ball, and paint judges the shot when Ball.stepCount
 * reaches 10. A FloatingText shows the result, and when it expires the shot's state is reset.
 */
package unnamed;

import com.sensiblemobiles.RushOnRail.Panel;
import com.sensiblemobiles.RushOnRail.RushOnRail;
import com.sensiblemobiles.RushOnRail.ScoreStore;
import com.sensiblemobiles.RushOnRail.Theme;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import smapps.ScreenListener;
import smapps.SoftKeyBar;

public final class GameCanvas extends Canvas implements CommandListener, ScreenListener{
	private Pitch pitch;
	private Keeper keeper;
	private SoftKeyBar softKeys;
	private int screenState = -1;
	public static int screenWidth;
	public static int screenHeight;
	public Ball ball;
	private FloatingText message;
	private Image helpImage;
	/**
	 * Static, so it persists across canvases. Only the name form's Ok and Cancel clear it;
	 * resetGame leaves it alone.
	 */
	private static double score;
	public boolean paused = false;
	private Timer timer;
	public int topBarHeight;
	private int bottomBarHeight;
	private byte resultState = 3;
	private Panel powerBar;
    private Image backImage;
    private Image ballImage;
    /**
     * Shared with Ball, which slices it into ten frames, so it must be loaded before any Ball is
     * created.
     */
    public static Image ballFrames;
    private Image playImage;
    private Image fourImage;
    private Image fiveImage;
    private TextField nameField;
    private Command okCommand;
    private Command cancelCommand;
    private Command backCommand;
    private int finalScore = 0;
    private int lastTouchX = 0;
    private int dragCount = 0;
    private int barThickness;
    private int buttonHeight;
    private Font font ;
    /**
     * Counts balls launched since the last results screen; at ten, paint switches to the results.
     */
    private byte shots = 0;
    /**
     * Aim slider position, from 0 to screenWidth/4; a launch multiplies it by 4 to get the target
     * x.
     */
    private int sliderX = 0;
    /**
     * Gauge height in pixels. It steps by 4 between 0 and about screenHeight/4 once aim is set,
     * and the Ball receives twice this value.
     */
    private int power = 0;
	private boolean movingLeft = false;
	private boolean movingRight = true;
	private boolean powerRising = false;
	private boolean powerFalling = false;
	/**
	 * False while the slider sweeps. The first fire press sets it, which freezes the slider and
	 * starts the gauge; the next press launches the ball.
	 */
	private boolean aimSet = false;
	private boolean curveLeft = false;
	private boolean curveRight = false;


    
    public GameCanvas(RushOnRail app) {
    	
    	Form nameForm=new Form("");
    	setFullScreenMode(true);
    	okCommand = new Command("Ok",Command.OK,0x2);
		cancelCommand = new Command("Cancel",Command.CANCEL,0x2);

		nameForm.addCommand(okCommand);
		nameForm.addCommand(cancelCommand);
		nameForm.setCommandListener(this);
        // Static copies that Ball reads for sizing and movement without holding a canvas
        // reference.
        screenWidth = getWidth();
        screenHeight = getHeight();
        softKeys = SoftKeyBar.create(app, getWidth(), getHeight(), this,
                this, RushOnRail.isRFWP);
        topBarHeight = softKeys.getTopHeight();
		bottomBarHeight = softKeys.getBottomHeight();
		

		try {
			pitch = new Pitch(getWidth(), getHeight(), this);
			keeper = new Keeper(this);
			ballFrames = Image
					.createImage("/res/game/football.png");
			
			// Scales the strip to ten square frames, each 15% of the screen height. On a 320-pixel
			// screen each frame is 48 by 48, so the strip is 480 by 48.
			ballFrames=ImageUtil.resizeImage(ballFrames, (screenHeight  * 15 / 100)*10,(screenHeight  * 15 / 100));
			ballImage=Image.createImage("/res/game/football.png");
			// Crops the fourth of the ten frames from the unscaled sheet; paint shows it as the
			// still ball before a kick.
			ballImage=Image.createImage(ballImage, ballImage.getWidth()/10*3, 0, ballImage.getWidth()/10, ballImage.getHeight(), 0);
			backImage = Image.createImage("/res/menu/back.png");
			backImage = ImageUtil.resizeImage(backImage, screenWidth * 20 / 100,screenHeight * 12 / 100);
			helpImage=Image.createImage("/res/game/Help.png");
			helpImage=ImageUtil.resizeImage(helpImage, screenWidth, screenHeight);
			playImage = Image.createImage("/res/game/paly.png");
			playImage = ImageUtil.resizeImage(playImage, screenWidth * 20 / 100,screenHeight * 12 / 100);
			fourImage = Image.createImage("/res/game/4.png");
			fourImage = ImageUtil.resizeImage(fourImage, screenWidth * 13 / 100,screenHeight * 13 / 100);
			fiveImage = Image.createImage("/res/game/5.png");
			fiveImage = ImageUtil.resizeImage(fiveImage, screenWidth * 13 / 100,screenHeight * 13 / 100);
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (timer == null) {
			timer = new Timer();
			if(screenHeight>=320)
				timer.schedule(new RepaintTask(this), 0, 40);
			else
				timer.schedule(new RepaintTask(this), 0, 60);
		}
		
		
		// Space between the soft-key bars. The panel is 10 pixels shorter than this and centred on
		// the screen.
		int availableHeight =screenHeight- (topBarHeight+bottomBarHeight);
		
		 powerBar = new Panel(); 
		 powerBar.setSize(ImageUtil.percent(screenWidth, 64+32), availableHeight-10);
		 powerBar.setStyle(Theme.PANEL); powerBar.setPosition(ImageUtil.percent(screenWidth, 2),screenHeight/2-(powerBar.getHeight()/2));
		
		 barThickness = ImageUtil.percent(screenHeight, 5);
		buttonHeight = ImageUtil.percent(getHeight(), 10);
		font=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
		// On this device a native BACK command is used, and paint and pointerPressed skip the
		// drawn back image.
		if(RushOnRail.isNokiaAsha501()){
			backCommand=new Command("BACK",Command.BACK,1);
			addCommand(backCommand);
			 setCommandListener(this);
		}
       
    }
    
    /**
     * Clears all per-shot and per-round state, including the ball, the message, Ball.stepCount and
     * the shot count. The score is not touched.
     */
    private void resetGame() {
		sliderX = 0;
		power = 0;
		movingLeft = false;
		movingRight = true;
		powerRising = false;
		powerFalling = false;
		Ball.stepCount = 0;
		aimSet = false;
		curveLeft = false;
		curveRight = false;
		ball = null;
		message = null;
		shots = 0;
	}



	protected final void paint(Graphics g) {
        softKeys.setCanvas(this);
        if(screenState==-1){
        	int button=0;
        	g.setColor(0x800000);
        	g.fillRect(0, 0,  screenWidth, screenHeight);
			// Draws three buttons stacked from topBarHeight+20, each buttonHeight tall with
			// 20-pixel gaps; pointerPressed hit-tests the same rectangles.
			for(int i=0;i<3;i++){
				ImageUtil.fillGradient(g, 0xff0000, 0xff, 0, topBarHeight + 20+button,
						ImageUtil.percent(GameCanvas.screenWidth, 70), buttonHeight,
						1);
				button=button+buttonHeight+20;
				
			}
			g.setColor(0x800000);
			g.fillArc(ImageUtil.percent(screenWidth, 70)-screenWidth/6, topBarHeight +buttonHeight+40+buttonHeight/2-screenHeight/4,
					screenHeight / 2, screenHeight / 2, 0, 360);
			// The selected label is drawn black and the others white.
			if(menuIndex==0)
				g.setColor(0x000000);
			else
				g.setColor(0xffffff);
			g.setFont(font);
			g.drawString("Practise", 5, topBarHeight+20+(buttonHeight-font.getHeight())/2, Graphics.LEFT|Graphics.TOP);
			if(menuIndex==1)
				g.setColor(0x000000);
			else
				g.setColor(0xffffff);
			g.drawString("Easy", 5, topBarHeight+buttonHeight+40+ (buttonHeight-font.getHeight())/2, Graphics.LEFT|Graphics.TOP);
			
			if(menuIndex==2)
				g.setColor(0x000000);
			else
				g.setColor(0xffffff);
			g.drawString("Hard", 5, topBarHeight+(2*buttonHeight)+60+(buttonHeight-font.getHeight())/2, Graphics.LEFT|Graphics.TOP);
			softKeys.setExpanded(false);
			softKeys.paint(g, 0, 0);
			if(!RushOnRail.isNokiaAsha501()){
	        g.drawImage(backImage, screenWidth-backImage.getWidth(), screenHeight, Graphics.LEFT|Graphics.BOTTOM);}
	
        	
        }
        else if(screenState==-2){
        	g.drawImage(helpImage, 0,0, Graphics.LEFT|Graphics.TOP);
        	softKeys.setExpanded(false);
        	softKeys.paint(g, 0, 0);
        	g.drawImage(playImage, 0, screenHeight, Graphics.LEFT|Graphics.BOTTOM);
        	
        }
        
        else if(screenState==0){
        	
        	 pitch.paint(g);
        	 // The keeper is drawn and moved only in easy mode.
        	 if(easyMode)
        	{
        		
        		// With no ball, the keeper stands centred with its bottom at 43% of keeper.height.
        		if (keeper.canvas.ball== null) {
    				keeper.sprite.setRefPixelPosition(keeper.width/2 - keeper.sprite.getWidth() / 2, ImageUtil.percent(keeper.height, 43) -
    						keeper.sprite.getHeight());
    				keeper.sprite.setFrame(0);

    			} 
        		else if (keeper.canvas.ball!= null && keeper.canvas.ball.positionX < keeper.width/2 && Ball.stepCount > 0 && keeper.canvas.ball.positionY< keeper.height/2) {
				if (Keeper.diveFrame == 0) {
					Keeper.diveFrame = ImageUtil.randomBetween(3,7);
				}
					keeper.sprite.setRefPixelPosition(keeper.width/2 - keeper.sprite.getWidth() / 2-20, ImageUtil.percent(keeper.height, 43) -
                                (keeper.sprite.getHeight() +10));
					
				keeper.sprite.setFrame(Keeper.diveFrame);

			}  else if (keeper.canvas.ball!= null && keeper.canvas.ball.positionX >= keeper.width/2 && Ball.stepCount > 0&& keeper.canvas.ball.positionY< keeper.height/2) {
				if (Keeper.diveFrame == 0) {
					Keeper.diveFrame = ImageUtil.randomBetween(7,12);
				}
				keeper.sprite.setRefPixelPosition(keeper.width/2 - keeper.sprite.getWidth() / 2+20, ImageUtil.percent(keeper.height, 43) -
                                    (keeper.sprite.getHeight() +10));
					
				keeper.sprite.setFrame(Keeper.diveFrame);

			}
			 keeper.sprite.paint(g);
        	}
        	if(!RushOnRail.isNokiaAsha501()){
			g.drawImage(backImage, screenWidth - backImage.getWidth(),
					screenHeight , Graphics.LEFT | Graphics.BOTTOM);
        	}
        	// The ball moves only while no message is showing.
        	if(message==null){
        	if (ball != null){
        		{
        			if(message==null)
        				ball.drawAndMove(g);
        		}
			// A save wins over everything else. The ball is cleared, so the scoring block finds no
			// ball, and its Miss message is dropped because showMessage keeps the existing one.
			if(ball!=null && easyMode && keeper.sprite.collidesWith(ball.sprite, true)&& Ball.stepCount ==10){
						showMessage("S  a  v  e");
						ball=null;
				}
				
					if(Ball.stepCount==10){
						boolean scored=false;
						if(ball!=null){
				// Outside hard mode, the target is checked before the goal; easy pays 1000 or 50,
				// and practise pays 100 or 10. Hard mode checks the target (1000) and then the
				// ring (500), and never the goal.
				if (!hardMode){
					if (pitch.targetSprite.collidesWith(ball.sprite, true) && Ball.stepCount == 10) {

						if(easyMode){
							showMessage("+1000 H  i  t");
							score += 1000;
							scored=true;
						}
						else {
							showMessage("+100 H  i  t");
							score += 100;
							scored=true;
						}
					}else if (pitch.goalSprite.collidesWith(ball.sprite, true) && Ball.stepCount == 10) {

						
						if(easyMode){
							showMessage("+50 G  o  a  1");
							score += 50;
							scored=true;
						}
						else {
							showMessage("+10 G  o  a  1");
							score += 10;
							scored=true;
						}
					
				} 
				}
				else if (hardMode) {
					if (pitch.targetSprite.collidesWith(ball.sprite, true) && Ball.stepCount == 10) {

						showMessage("+1000 H  i  t");
						score += 1000;
						scored=true;
					} else if (pitch.ringSprite.collidesWith(ball.sprite, true) && Ball.stepCount == 10) {
						showMessage("+500 H  i  t");
						scored=true;
						score += 500;
					}
				} 
						}
						// The ball is cleared whether or not it scored; a miss also gets a
						// message, whose expiry below resets the shot.
						if(scored==true) {
							ball=null;}
						else{
							showMessage("M  i  s  s");
							ball = null;
						} 
			 }
        	}
        	if (ball == null) {
    			g.drawImage(ballImage, screenWidth / 2, screenHeight-50,
    					Graphics.TOP | Graphics.LEFT);
    			// The gauge reverses at screenHeight/4 and at 0 in steps of 4, so it can overshoot
    			// the top by up to 3. Before aim is set, neither flag is on and power stays at 0.
    			if (power >= screenHeight / 4 && aimSet) {
    				powerRising = false;
    				powerFalling = true;
    			} else if (power == 0 && aimSet) {
    				powerRising = true;
    				powerFalling = false;
    			}

    			// The slider bounces between 0 and screenWidth/4 in 2-pixel steps and stops moving
    			// once aim is set.
    			if (sliderX >= screenWidth/ 4) {
    				movingRight = false;
    				movingLeft = true;
    			} else if (sliderX <= 0) {
    				movingRight = true;
    				movingLeft = false;
    			}

    			if (movingRight && !aimSet)

    			{
    				sliderX = sliderX + 2;
    			} else if (movingLeft && !aimSet) {
    				sliderX = sliderX - 2;
    			}

    			if (powerRising)
    				power = power + 4;
    			else if (powerFalling)
    				power = power - 4;
    		}

    			// The gauges are drawn on every play frame, including during flight, so they keep
    			// showing the last aim and power.
    			g.setColor(0);
    			// The knob is centred on sliderX and is 10 pixels wider than the bar is thick.
    			g.fillArc((sliderX - ((barThickness + 10) / 2)),
    					screenHeight-55, barThickness+10, barThickness+10, 0, 360);
    			g.setColor(0x800000);
    			g.fillRect(0, screenHeight-50, screenWidth / 4,
    					barThickness);
    			g.setColor(0xff);
    			g.drawRect(0, screenHeight-50, screenWidth / 4,
    					barThickness);

    			g.fillRect(0, screenHeight-48, sliderX, barThickness-4);

    			// The power gauge sits at three quarters of the width; its red fill, power pixels
    			// tall, grows upward from the bottom of its frame.
    			ImageUtil.fillGradient(g, 0xff0000, 0xffffff, ((screenWidth / 4) * 3),
    					screenHeight-(50+screenHeight / 4) + barThickness, barThickness,
    					screenHeight / 4, 0);

    			g.setColor(0xff);
    			g.drawRect((screenWidth / 4) * 3,
    					screenHeight-(50+screenHeight / 4) + barThickness, barThickness,
    					screenHeight / 4);
    			
    			g.setColor(0xff0000);

    			g.fillRect((screenWidth / 4) * 3,
    					screenHeight-(50+power) + barThickness, barThickness, power);

    			g.setColor(0x000000);
    			g.drawRect((screenWidth / 4) * 3,
    					screenHeight-(50+power) + barThickness, barThickness, power);
        	}
        	

        	
        	  
        	// When the message's life drops below zero, all per-shot state is reset, so the next
        	// kick starts with a sweeping slider and an empty gauge.
        	if(message!=null){
				message.paint(g);
				if(message.life<0){
					message=null;
					ball=null;
					Keeper.diveFrame = 0;
					Ball.stepCount = 0;
					Keeper.diveFrame = 0;
					movingLeft = false;
					movingRight = true;
					powerRising = false;
					powerFalling = false;
					aimSet = false;
					sliderX = 0;
					power = 0;
					
				}
				
			}
			
        	// Holding a curve key shifts the ball by power/5 per frame while Ball.stepCount is
        	// below 4, which covers the whole fast phase. curveRight moves the ball left and
        	// curveLeft moves it right.
        	if(curveRight==true && ball!=null && Ball.stepCount <4){
        		ball.positionX=ball.positionX-(power/5);
        	}
        	if(curveLeft==true && ball!=null && Ball.stepCount <4){
        		ball.positionX=ball.positionX+(power/5);
        		
        	}

        // drawing score on the canvas
		g.setColor(0xff);
		g.drawString("score="+score, 10, screenHeight - 20, 0);
        
        softKeys.setExpanded(false);
        softKeys.setCompact(false);

        softKeys.paint(g, 0, 0);
        }

        // Results are painted by the expanded soft-key bar; when paintExpanded returns false, play
        // restarts without clearing the score.
        if (screenState == resultState) {
            softKeys.setExpanded(true);
    		if (!(softKeys.paintExpanded(g))) {
                startGame();
            }
    	}
        // Once the tenth shot is judged and its message has run out, the results screen replaces
        // play, and the shot counter starts over.
        if(shots==10 && ball==null && message==null){
        	screenState=resultState;
        	shots=0;
        }
    }
    /**
     * Creates a message only when none is showing, so the first message of a shot is the one
     * shown.
     */
    private void showMessage(String s){
    	if(message==null)
    		message=new FloatingText(screenWidth/2, screenHeight/2,s, 0x000ff, this);
    	}
    
    
    /**
     * Selected menu row: 0 is Practise, 1 Easy, 2 Hard.
     */
    private byte menuIndex=0;
    
    private boolean easyMode=false;
    boolean hardMode=false;
    /**
     * Dispatches key codes by screen state, then passes every key on to the soft-key bar as well.
     */
    protected final void keyPressed(int keyCode) {
		double angle = 0.0 ;
        switch (keyCode) {
        case -5:
        	if(screenState==0){
				if (ball == null) {
			    	// The first press only sets aimSet. A later press, once no message is showing,
			    	// launches from (screenWidth/2, screenHeight-50) toward (sliderX*4,
			    	// screenHeight/2).
			    	if (aimSet && message == null) {
			    	
			    	int x1=screenWidth/2;
			    	int y1=screenHeight-50;
			    	int x2=sliderX*4;
			    	int y2=GameCanvas.screenHeight/2;
			    	// angle of the aim vector, measured from the positive x axis
			    	double dx=x2-x1;
			    	// dy points up the screen and equals screenHeight minus half of it, so it is
			    	// always positive.
			    	double dy=-(y2-screenHeight);
			    	// A dx too small to change dy counts as straight up; otherwise atan with a
			    	// quadrant correction gives the same result as atan2.
			    	if(dy+dx==dy)
			    		angle=dy>=0.0 ? Math.PI/2 : -Math.PI/2;
			    	else{
			    		double atan=MathUtil.atan(dy/dx);
			    		angle=dx<0.0 ? (atan<=0.0 ? atan+Math.PI : atan-Math.PI) : atan;
			    	}
			    	
			    	double	radangle;
			    	// Converts to screen coordinates, where y grows downward. For example, on a
			    	// 240 by 320 screen with sliderX 60: dx is 120, dy is 160, the angle is about
			    	// 53.1 degrees and radangle about 306.9, so the ball heads right and up.
			    	if(angle<0)
			    		 radangle=Math.abs(angle);
			    	else
			    		 radangle=2*Math.PI-angle;
			        
				        // Ball halves power*2, so its starting step equals the gauge height.
				        ball = new Ball(x1, y1,Math.toDegrees(radangle), power*2);
				        
				        shots++;
				        
			    	}
			        aimSet = true;
				}
        	}else if(screenState==-1){
					
					// Selecting a row fixes the mode flags, with Practise leaving both false, and
					// then opens the help screen.
					if(menuIndex==0){
        				easyMode=false;
        				hardMode=false;
        			}
        			else if(menuIndex==1 ){
        				easyMode=true;
        				hardMode=false;
        			}
        			else if(menuIndex==2){
        				easyMode=false;
        				hardMode=true;
        			}
        			screenState=-2;
        			
			
        }	
        break;
       
        case -4:
			curveLeft = true;
			break;
		case -3:
			curveRight = true;
			break;
			
		// On the help screen this starts play; on any other screen control falls through into case
		// -1.
		case -6:
					if(screenState==-2){
						screenState=0;
						break;
					}
					
        case -1:
        	if(screenState==0 && screenState==-2 ){
				softKeys.setScrollEdge(true,false);
			}
			else if(screenState==-1){	
				// The selection stops at row 0.
				if(menuIndex>0){
					menuIndex--;
					softKeys.setScrollEdge(false,false);
				}
				else
					softKeys.setScrollEdge(true,false);
			}
        	
        	// Recomputes the edge flag from the final menuIndex, which overrides the calls above.
        	if(screenState==-1 && menuIndex!=0)
    			softKeys.setScrollEdge(false,false);
    		else
    			softKeys.setScrollEdge(true,false);
			break;
			
        case -2:
        	
        	if(screenState==0 && screenState==-2 ){
				softKeys.setScrollEdge(false,true);
			}
			else if(screenState==-1){	
				if(menuIndex<2){
					menuIndex++;
					softKeys.setScrollEdge(false,false);
				}
				else
					softKeys.setScrollEdge(false,true);
			}
        	
        	if(screenState==-1 && menuIndex!=2)
    			softKeys.setScrollEdge(false,false);
    		else
    			softKeys.setScrollEdge(false,true);
			break;
			
		// During play this resets the round and shows a name form so the score can be saved; in
		// the menu it returns to the main canvas.
		case -7:
			if(screenState==0){
				resetGame();
				// resetGame leaves score intact, so it can still be read here.
				finalScore = (int) score;
				Form nameForm = new Form("Add Your Score");
				 nameField = new TextField("Enter your name: ", "", 15, TextField.ANY);
				 nameForm.append(nameField);
				 okCommand = new Command("Ok", Command.OK, 0x2);
				 cancelCommand = new Command("Cancel", Command.CANCEL, 0x2);

				 nameForm.addCommand(okCommand);
				 nameForm.addCommand(cancelCommand);
				 nameForm.setCommandListener(this);
				 RushOnRail.display.setCurrent(nameForm);
			}
			else if(screenState==-1){
				RushOnRail.midlet.callMainCanvas();
			}
			
		}
		
		    softKeys.keyPressed(keyCode);
}
    
    
    /**
     * Releasing code -4 or -3 during play ends the curve started in keyPressed.
     */
    protected final void keyReleased(int keyCode) {
    	if(screenState==0){
    	        switch(keyCode){
	       	        case -4:
	       	        	curveLeft=false;
	       	        break;
	       	        case -3:
	       	        	curveRight=false;
	       	        break;
    	        }
    }
    }
    
    
    /**
     * Turns touches into the same key codes that keyPressed handles.
     */
    protected final void pointerPressed(int x, int y) {
			int i=topBarHeight +20;
			lastTouchX = x;
			dragCount=0;
			if(screenState==-1){
				// menuIndex steps through the rows so that keyPressed(-5) sees the index of the
				// touched button.
				byte selected=menuIndex;
				menuIndex=0;
				for(int l=0;l<3;l++){
					if(x>0 && x<ImageUtil.percent(screenWidth, 70) && y>i && y<i+buttonHeight){
						keyPressed(-5);
						return;
					}
					menuIndex++;
					i=i+buttonHeight+20;
				}
				// A touch on no button keeps the selection.
				menuIndex=selected;
				
				
				if(RushOnRail.isNokiaAsha501() ==false){
					if(x>screenWidth-backImage.getWidth() && y>screenHeight-backImage.getHeight()){
						System.out.println(" Touch On Back Button ");
						keyPressed(-7);
						return;
					}

				}

		
				
				
			}
			if (screenState == -2) {
				// The play image sits bottom-left and has the same size as the back image, so the
				// back image's dimensions serve as its hit box.
				if(x<backImage.getWidth() && y>screenHeight-backImage.getHeight()){
					keyPressed(-6);
					repaint();
					return;
				}
			}
			else if(screenState==0){
				if(x>screenWidth-backImage.getWidth() && y>screenHeight-backImage.getHeight()){
					System.out.println(" Touch On Back Button ");
					keyPressed(-7);
					return;
				}
				// Any other touch in play acts as fire: the first touch freezes the aim and the
				// next one launches.
				keyPressed(-5);
				
			}
		
			softKeys.pointerPressed(x,y);
	
	}
    
    /**
     * Every fourth drag event nudges a flying ball by y/10 pixels: left if the finger is left of
     * where it first touched, otherwise right. lastTouchX is set only on press.
     */
    protected final void pointerDragged(int x, int y){
		dragCount=dragCount+1; 
		if(dragCount%4==0){
			if(lastTouchX>x){
				System.out.println("draggeed  LEFT_KEY");
				if(ball!=null){
					ball.positionX=ball.positionX-(y/10);
				}
			}
			else{
				if(ball!=null){
					System.out.println("draggeed  LEFT_KEY");
					ball.positionX=ball.positionX+(y/10);
				}
			}
		}
		

		
	}
    
    /**
     * Enters play without clearing the score or the shot state.
     */
    public final void startGame() {
    	System.out.println("i am here");
        screenState = 0;
    }
  

    

    /**
     * Only requests a repaint; the game advances when paint runs.
     */
    public final void refresh() {
        repaint();
    }
    
    
    
    /**
     * Ok saves the score under the entered name, or *** if it is empty, then clears the score and
     * round and returns to the main canvas. Cancel does the same without saving. backCommand
     * behaves like code -7.
     */
    public final void commandAction(Command cmd, Displayable displayable) {

		String strName ;
		if (cmd == okCommand) {
			strName = nameField.getString();
			if (strName.length() == 0) {
				strName = "***";
			}
			
			 
			    System.out.println("strName "+strName);
				ScoreStore scores = new ScoreStore(
						RushOnRail.midlet.mainCanvas);
				scores.addScore(finalScore, strName, strName);
				
				RushOnRail.midlet.mainCanvas.refreshScores();
		         RushOnRail.display.setCurrent(this);
				 nameField = null;
				 score=0.0;
				 screenState = -1;
				 resetGame();
				RushOnRail.midlet.callMainCanvas();
				 return;
			
		}
		if (cmd == cancelCommand) {
			score=0.0;
			screenState = -1;
			resetGame();
			RushOnRail.midlet.callMainCanvas();
			return;
		}
		if(cmd==backCommand){
			
			keyPressed(-7);
		}
    	
	
	}
	
}
