/*
 * Shows a shop screen of five cards, four at a time in rows of two, with the sun total, paging
 * buttons and close buttons. createInstance builds one shared instance, and the constructor loads
 * each image only if it is still null. paint draws the screen and also writes the layout fields
 * that handlePointer reads, such as spacing, visibleCount, button positions and half-image sizes,
 * so paint must run before the first pointer handling. handlePointer acts on a released touch: it
 * pages two cards at a time, buys a card through PlayerResources and Config.shopStates, switches
 * to screen 9 when sun is short, or closes. release drops every image, including the ones shared
 * on MainMenu and BattleRenderer, and clears the singleton.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Popup {
   /**
    * Null until createInstance runs, and null again after release.
    */
   private static Popup instance=null;
    static boolean showing;
    /**
     * seedIds[i-1] is the catalog seed granted by card i for i from 1 to 4; card 0 grants extra
     * seed slots instead.
     */
    static int[] seedIds = {1, 2, 3, 4};
    /** 卡片起始索引 */
   private int firstIndex=0;
    private Image[] cardImages;/**卡片*/
    private Image[] buttonImages;/**关闭*/
    private Image leftHalfImage;
    private Image rightHalfImage;
    private Image[] iconImages;/**图标*/
    /**价格*/
    int[] costs={20, 5, 5, 5, 5};
    /**-----商城商品显示坐标*/
    int originY=5;/**Y坐标起始*/
    int itemWidth; /**宽，高*/
    int itemHeight;
    int spacing=20; //加上间隙
    int originX;/**X坐标起始*/

    /** 每页显示的卡片数 */
    int visibleCount = 3;
    /**翻页按钮坐标及尺寸*/
    int pageButtonX;
    int prevPageY;
    int halfWidth ;
    int halfHeight;
     /**下一页按钮Y坐标*/
    int nextPageY ;
    /**间距*/
    int padding =10;
    Vector pendingItems = new Vector();
    /**返回选中的商品*/
    int selectedIndex=-1;// 变量初始不选择任何商品

    /**返回单例实例*/
    public static Popup getInstance(){
        return instance;
    }
    /**创建单例实例*/
    public static void createInstance(){
        // An existing instance and its images are reused; showing is set true in both cases.
        if (instance ==null){
            instance=new Popup();
        }
        showing = true;

    }
    /**释放图片资源*/
    public void release() {
        for (int i = 0; i < cardImages.length; i++) {
            cardImages[i] = null;
        }
        cardImages = null;
        for (int i = 0; i < buttonImages.length; i++) {
            buttonImages[i] = null;
        }
        buttonImages = null;
        leftHalfImage = null;
        rightHalfImage = null;
        for (int i = 0; i < iconImages.length; i++) {
            iconImages[i] = null;
        }
        iconImages = null;
        // The shared background and sold-out images are nulled too, so the constructor loads them
        // again next time.
        MainMenu.backgroundImage = null;
        instance=null;
        showing = false;
        BattleRenderer.soldOutImage=null;

    }

    /*** 创建商城窗口 初始化*/
    public Popup() {
        // An IOException is swallowed, leaving every image not yet loaded as null for paint to
        // use.
        try {
            if (MainMenu.backgroundImage == null) {
                MainMenu.backgroundImage = Image.createImage("/l15.png");// 加载背景
            }

            if (cardImages == null) {
                cardImages = new Image[5]; /** 且设定长度*/
                for (int m = 0; m < cardImages.length; m++) {
                    // Card m loads image number 56+m; icons use 30+k and the button uses 35+j.
                    cardImages[m] = Image.createImage("" + (56 + m) + ".png");
                }
            }
            /**双图功能按钮*/
            if (leftHalfImage == null) {
                // The two paging buttons come from one strip split into left and right halves,
                // each half the strip's width and its full height.
                Image fullImage = Image.createImage("/l64.png");
               /**将双图选择拆分 左图*/
                leftHalfImage = Image.createImage(fullImage, 0, 0, fullImage.getWidth() >>1, fullImage.getHeight(), 0);
                /**将双图选择拆分 右图*/
                rightHalfImage = Image.createImage(fullImage, fullImage.getWidth() >> 1 , 0, fullImage.getWidth()>>1, fullImage.getHeight(), 0);

            }
            /**图标*/
            if (iconImages == null) {
                iconImages = new Image[5];
                for (int k = 0; k < iconImages.length; k++) {
                    iconImages[k] = Image.createImage("" + (30 + k) + ".png");
                }
            }
            /**关闭按钮*/
            if (buttonImages == null) {
                buttonImages = new Image[1];
                for (int j = 0; j < buttonImages.length; j++) {
                    buttonImages[j] = Image.createImage("" + (35 + j) + ".png");
                }
            }
            /**灰色*/
            if (BattleRenderer.soldOutImage == null) {
                BattleRenderer.soldOutImage = Image.createImage("/l63.png");

            }
        } catch (IOException e) {
        }
    }


    /*** 绘制界面*/
    public void paint(Graphics g) {

        g.drawImage(MainMenu.backgroundImage, 00, 00, Graphics.TOP | Graphics.LEFT);

        /**----------宫格显示*/
        g.setColor(0xFFFF00);
       originX=52;
        originY=312;
        // The number sits just right of the sun icon and is centred on it vertically by
        // (iconHeight - fontHeight) >> 1.
        g.drawString(PlayerResources.getSunCount()+"", originX + iconImages[4].getWidth(), originY + ((iconImages[4].getHeight() - g.getFont().getHeight()) >> 1), Graphics.TOP | Graphics.LEFT);//图标位置 文字位置

        g.drawImage(iconImages[4], originX, originY, Graphics.TOP | Graphics.LEFT);
       originY=23;
        // Centred horizontally on the design width and vertically inside a 68-pixel band that
        // starts at y 23.
        g.drawImage(iconImages[2], (MainCanvas.designWidth-iconImages[2].getWidth())>>1, originY + ((68- iconImages[2].getHeight()) >> 1), Graphics.TOP | Graphics.LEFT);//图标位置

        // 计算卡片的尺寸和位置
        itemWidth = cardImages[0].getWidth();
        itemHeight = cardImages[0].getHeight();
       spacing=50;//商品间距
       originX=50;
         originY=117;// 顶部距离
        // These values are rewritten on every paint, and handlePointer reads them without setting
        // them itself.
        visibleCount=4;

        pageButtonX=590;
        prevPageY=147;
        halfWidth  = leftHalfImage.getWidth();
        halfHeight = rightHalfImage.getHeight();

        nextPageY = 241;
        padding =10;

        // 根据当前index绘制对应的卡片
        for (int i = firstIndex; i < visibleCount+firstIndex; i++) {
            // Cards firstIndex and firstIndex+1 form the first row and the next two the second
            // row. With firstIndex 2, cards 2 and 3 are on top, card 4 is in the second row's
            // first column, and index 5 is past the five cards and skipped.
            if (i < cardImages.length) {
                // 前两张在第一行，其余在第二行
                if (i <= firstIndex + 1) {
                    g.drawImage(cardImages[i], originX + (itemWidth + spacing) * (i - firstIndex), originY, Graphics.TOP | Graphics.LEFT);
                    // 已购买的卡片绘制灰色遮罩
                    if (Config.shopStates[i] == -1) {
                        g.drawImage(BattleRenderer.soldOutImage, originX + (itemWidth + spacing) * (i - firstIndex), originY, Graphics.TOP | Graphics.LEFT);
                    }

                } else {
                    // 绘制第二行
                    g.drawImage(cardImages[i], originX + (itemWidth + spacing) * (i - firstIndex - visibleCount / 2), originY + (itemHeight + spacing / 4), Graphics.TOP | Graphics.LEFT);
                    // 已购买的卡片绘制灰色遮罩
                    if (Config.shopStates[i] == -1) {
                        g.drawImage(BattleRenderer.soldOutImage, originX + (itemWidth + spacing) * (i - firstIndex - visibleCount / 2), originY + (itemHeight + spacing / 4), Graphics.TOP | Graphics.LEFT);
                    }
                }
            }
        }


        // 绘制翻页按钮
        g.drawImage(leftHalfImage, pageButtonX, prevPageY, Graphics.TOP | Graphics.LEFT);
        g.drawImage(rightHalfImage, pageButtonX, nextPageY, Graphics.TOP | Graphics.LEFT);
        //-----------关闭按钮
        originX=(MainCanvas.designWidth-((buttonImages[0].getWidth()+spacing)*3-spacing))>>1;
        // The horizontal start centres a row of three buttons separated by spacing, and the close
        // button is drawn at originX + 2*width + spacing.
        originY=MainCanvas.designHeight-buttonImages[0].getHeight()-18;
        itemHeight = buttonImages[0].getHeight();
        itemWidth = buttonImages[0].getWidth();
        g.drawImage(buttonImages[0], originX + itemWidth *2 + spacing, originY, Graphics.TOP | Graphics.LEFT);

    }
    /*** 处理指针点击*/
    public void handlePointer() {
        originX=50;
        originY=117;

        itemWidth = cardImages[0].getWidth();
        itemHeight = cardImages[0].getHeight();
        // 处理下一页/上一页按钮的点击
        if (EffectManager.touchActive && EffectManager.released&&EffectManager.releasePos[0] > pageButtonX && EffectManager.releasePos[0] < pageButtonX + halfWidth &&
                EffectManager.releasePos[1] > prevPageY && EffectManager.releasePos[1] < prevPageY + halfHeight) {
          // Hit tests use strict bounds, so a release exactly on an edge misses, and both
          // touchActive and released must be set. Paging back moves firstIndex from 2 to 0; at 0
          // nothing changes.
          if (firstIndex >= 1) {
              firstIndex -= 2;   /* 点击“上一页”后，将起始索引向前移动 */
          }
        }//点击下一页
        else if (EffectManager.touchActive && EffectManager.released&&EffectManager.releasePos[0] > pageButtonX && EffectManager.releasePos[0] < pageButtonX + halfWidth &&
                EffectManager.releasePos[1] > nextPageY&& EffectManager.releasePos[1] < nextPageY+ halfHeight) {
            System.out.println("<><.selete "+firstIndex);
            // With five cards and four visible, paging forward only allows 0 to 2, because 2 is
            // not less than 1.
            if (firstIndex <cardImages.length-visibleCount) {
               firstIndex += 2;
            }
        }
        for(int i = firstIndex; i < visibleCount+firstIndex; i++){
            if (i < cardImages.length) {
                if (i <= firstIndex + 1) {
                      /**----------宫格计算*/
                 int x = originX + (itemWidth + spacing) * (i - firstIndex);
                 // The hit area starts at the card's column position but is sized from
                 // iconImages[0] and begins 10 pixels above the card's drawn top.
                 int y = originY - 10;//向上移动间距
                 int width = iconImages[0].getWidth();
                 int height =iconImages[0].getHeight();
                 if (EffectManager.touchActive && EffectManager.released && EffectManager.releasePos[0] > x && EffectManager.releasePos[0] < x + width && EffectManager.releasePos[1] > y && EffectManager.releasePos[1] < y + height) {
                    if (Config.shopStates[i]==-1) {
                        // return ends handlePointer, so the close buttons are not checked for that
                        // touch.
                        return;//已购买过，避免重复购买
                    }
                      selectedIndex=i;
                    // costs holds the sun price of each card, 20 for card 0 and 5 for the rest.
                    // When sun is short, canAfford is set true and the screen switches to 9;
                    // nothing is deducted or marked.
                    if (PlayerResources.getSunCount() < costs[i]){//显示遮罩付款框
                        PlayerResources.canAfford = true;//显示遮罩界面
                        ScreenManager.goToScreen(9);
                        } else {

                        PlayerResources.canAfford = false;//不显示遮罩界面
                        if(0!=i){
                            // Cards 1 to 4 pay costs[i], are marked bought and add seedIds[i-1] to
                            // the catalog; for example, card 1 grants seed 1.
                            PlayerResources.addSun(-1*costs[i]);
                            Config.shopStates[i] = -1;//标记为已购买
                       Catalog.addSeedSlot(Popup.seedIds[i-1]);}else if(0==i){
                            Config.shopStates[i] = -1;//标记为已购买
                            // For card 0, purchase(2,false) raises towerCount so
                            // getPurchaseCount(2) is positive and useItemNoRefresh(2) can apply
                            // the extra seed slots; then 20 sun is paid.
                            PlayerResources.purchase(2, false);//不扣除阳光
                            PlayerResources.useItemNoRefresh(2);
                            PlayerResources.addSun(-1*costs[i]);
                            Config.save(GameManager.gameMode,false,false);
                        }
                        Config.save(GameManager.gameMode,false,false);
                    }
                }
                }else {
                    // The second-row column is i-firstIndex-visibleCount/2, and the row sits
                    // itemHeight+spacing/4 lower, a 12-pixel gap when spacing is 50.
                    int x = originX + (itemWidth + spacing) * (i - firstIndex-visibleCount/2);
                    int y = originY + (itemHeight + spacing / 4) - 10;//向上移动间距
                    int width = iconImages[0].getWidth();
                    int height =iconImages[0].getHeight();
                    if(EffectManager.touchActive && EffectManager.released&&EffectManager.releasePos[0] > x && EffectManager.releasePos[0] < x+width &&
                            EffectManager.releasePos[1] > y&& EffectManager.releasePos[1] <y+ height){
                        System.out.println(i+"");
                         if (Config.shopStates[i]==-1) {
                            return;//已购买过，避免重复购买
                         }
                        selectedIndex=i;
                        if (PlayerResources.getSunCount() < costs[i]){//显示遮罩付款框
                            PlayerResources.canAfford = true;//显示遮罩界面
                            ScreenManager.goToScreen(9);
                        }else {
                            PlayerResources.canAfford = false;//不显示遮罩界面

                            if(0!=i){
                                PlayerResources.addSun(-1*costs[i]);//扣除阳光
                                Config.shopStates[i] = -1;//标记为已购买
                                Catalog.addSeedSlot(Popup.seedIds[i-1]);//增加植物并显示在宫格
                            }else if(0==i){
                                Config.shopStates[i] = -1;//标记为已购买
                                PlayerResources.purchase(2, false);//不扣除阳光
                                PlayerResources.useItemNoRefresh(2);
                                PlayerResources.addSun(-1*costs[i]);
                                Config.save(GameManager.gameMode,false,false);
                            }
                            Config.save(GameManager.gameMode,false,false);
                        }
                    }
                }

            }
        }

        //-----------关闭按钮
        originX=(MainCanvas.designWidth-((buttonImages[0].getWidth()+spacing)*3-spacing))>>1;
        originY=MainCanvas.designHeight-buttonImages[0].getHeight()-18;
        itemHeight = buttonImages[0].getHeight();
        itemWidth = buttonImages[0].getWidth();

        if (EffectManager.touchActive && EffectManager.released&&EffectManager.releasePos[0] > originX + itemWidth *2 + spacing && EffectManager.releasePos[0] < originX + itemWidth *2 + spacing+itemWidth &&
                EffectManager.releasePos[1] > originY && EffectManager.releasePos[1] <originY+itemHeight){// 关闭按钮
            System.out.println("");
            PlayerResources.canAfford = false;//不显示遮罩界面
            // This close button only clears canAfford and switches to screen 8; the images stay
            // loaded.
            ScreenManager.goToScreen(8);
        }
        //关闭按钮
        if (EffectManager.touchActive && EffectManager.released&&EffectManager.releasePos[0] > 597 && EffectManager.releasePos[0] < 632 &&
                EffectManager.releasePos[1] > 318 && EffectManager.releasePos[1] < 353){
            // A second close area, a fixed rectangle from 597 to 632 across and 318 to 353 down,
            // releases the popup; after that getInstance returns null.
            System.out.println("");
            release();
        }


    }
    // 获取选中的商品
    int getSelectedIndex() {
        return selectedIndex;
    }
}
