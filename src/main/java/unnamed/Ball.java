/*
 * Animates and moves one kicked ball for GameCanvas. The constructor cuts the shared
 * GameCanvas.ballFrames strip into ten equal frames and sets the per-frame step to half the given
 * power. Each drawAndMove call paints the ball, picks a frame and moves it one step along its
 * angle. The static stepCount, which GameCanvas also reads and resets, counts the steps taken
 * after the speed runs out, and GameCanvas judges the shot when it reaches 10.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Ball  {
	private int frameWidth ;
	private int frameHeight;
	private int frameCount = 10;
	public int positionX ;
	public int positionY;
	private int distance;
	private int angle;
	private int power;
	private int screenHeight;
	public Sprite sprite;
	private int screenSize;
	public static byte stepCount= 1;
	private int frame= 0;

	public Ball(int x, int y, double initialAngle, int initialPower) {
		this.positionX = x;
		this.positionY = y;
		// The angle is in degrees and truncated. Because screen y grows downward, angles between
		// 180 and 360 move the ball up the screen.
		this.angle = (int) initialAngle;
		System.out.println("Bulet Angle "+angle);
		this.screenSize= GameCanvas.screenHeight;	
		frameWidth=GameCanvas.ballFrames.getWidth()/frameCount;
		frameHeight=GameCanvas.ballFrames.getHeight();
       sprite=new Sprite(GameCanvas.ballFrames, frameWidth, frameHeight);
        sprite.setFrame(0);
		// While positive, distance is the pixel step per frame; for example, power 60 gives 30
		// pixels per frame.
		distance = (initialPower / 2);
		power = initialPower;
		this.screenHeight = GameCanvas.screenHeight;
		
	}

	public final void drawAndMove(Graphics g) {
		sprite.setPosition(positionX, positionY);
        sprite.paint(g);
        g.setColor(0x800000);
        if(distance>0){
        	// While the ball is fast, the frame depends on which sixth of the screen height it is
        	// in: the lowest two sixths show frame 3, the middle two show frame 2, and the top two
        	// show frames 1 and 0.
        	if(positionY> (screenHeight-(screenHeight/6))){
				frame=3;
				sprite.setFrame(frame);
			}
			else if (positionY >(screenHeight-(2*(screenHeight/6)))) {
				frame=3;
				sprite.setFrame(frame);

			} 
			else if(positionY >(screenHeight-(3*(screenHeight/6)))){
				frame=2;
				sprite.setFrame(frame);
			}
			else if(positionY >(screenHeight-(4*(screenHeight/6)))){
				frame=2;
				sprite.setFrame(frame);
			}
			else if(positionY >(screenHeight-(5*(screenHeight/6)))){
				frame=1;
				sprite.setFrame(frame);
			}
			else if(positionY >(screenHeight-(6*(screenHeight/6)))){
				frame=0;
				sprite.setFrame(frame);
			}
        }
        else {

        	// Once the ball has slowed, the frame rises by one per call, up to a cap of 4, 5 or 6
        	// chosen by the horizontal band. The band bounds come from the screen height held in
        	// screenSize.
        	if(positionX<= screenSize- (screenSize / 4) && positionX > (screenSize/2)){

        		if(frame<4)
        			frame++;
				sprite.setFrame(frame);

        	}
        	else if(positionX<= screenSize/2 && positionX >((screenSize/2)-(screenSize/4))){
        		if(frame<5)
        			frame++;
				sprite.setFrame(frame);
        	}
        	else if(positionX <= screenSize/4){
        		if(frame<6)
        			frame++;
				sprite.setFrame(frame);
        	}
        	

        }
        System.out.println("distance---------------------------"+distance);

		if(distance>0)
		{
			positionX =(int)(positionX+(distance*Math.cos(Math.toRadians(angle))));
			positionY =(int)(positionY+(distance*Math.sin(Math.toRadians(angle))));
			distance-=	ImageUtil.percent(2, GameCanvas.screenHeight);	
		}			

		else{
			
			// With distance at 0 or -1 the ball creeps at most one pixel per axis, with x
			// mirrored. The chain below picks -1 for power 50 to 79, or 80 and up, on screens at
			// least 320 tall, and 0 otherwise.
			positionX =(int)(positionX-(distance*Math.cos(Math.toRadians(angle))));
 			positionY =(int)(positionY+(distance*Math.sin(Math.toRadians(angle))));
 			if(stepCount<10){
	 			if ((power >= 25 && power < 50)
	 					|| GameCanvas.screenHeight < 320) {
	 				distance = 0;
	 			} else if ((power >= 50 && power < 80)
	 						|| GameCanvas.screenHeight < 320) {
	 				distance = -1;
	 			} else {
	 				if (power < 80 && GameCanvas.screenHeight >= 320) {
	 					distance = 0;
	 					} else {
	 						distance = -1;
	 					}
	 			}	
	 			 	stepCount++;
	 			
	 			
 			}
			
			
		}
		

	}

	

}
