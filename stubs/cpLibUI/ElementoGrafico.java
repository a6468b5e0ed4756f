// Small replacement written from this project's callers: the maker's library is not served by any registry.
package cpLibUI;

import cpLibUI.sstab.cpSSTAB;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * A tile: image and label of one element in a container, or a panel given by the container.
 * A click selects it, a double click opens its group, a drag moves it, the right button shows
 * its popup menu.
 */
public class ElementoGrafico extends JPanel {

    private final ContenitoreElementiGrafici padre;
    private final int id_univoco;
    private final String NomeElemento;
    private String EtichettaElemento;
    private String id_unicovo_stringa = "";
    private Object VarObject;
    private EventiElementoGrafico evtElemento;
    private ContenitoreElementiGrafici SuoContenitoreElementi;
    private boolean ContieneElementi;
    private boolean ElementiConProblemi;
    private final Image ImmagineA;
    private final Image ImmagineB;
    private boolean Attivo;
    private boolean Selezionato;
    /** True until the tile gets a place, from the container or from its caller. */
    boolean daPosizionare;
    private final JLabel jLabelEtichetta = new JLabel("", SwingConstants.CENTER);
    private final JLabel jLabelEtichetta2 = new JLabel();
    private final JPopupMenu jPopupMenu = new JPopupMenu();
    private final JMenuItem jMenuItemElimina = new JMenuItem("Elimina");
    private final JMenuItem jMenuItemEsporta = new JMenuItem("Esporta");
    private final JMenuItem jMenuItemNuovaFinestra = new JMenuItem("Apri in una nuova finestra");
    private final JMenuItem jMenuItemProprieta = new JMenuItem("Proprieta'");
    private final JMenuItem jMenuItemSmartGUI = new JMenuItem("SmartGUI");

    public ElementoGrafico(ContenitoreElementiGrafici padre, int id_univoco, String NomeElemento, String EtichettaElemento, Image ImmagineA, Image ImmagineB) {
        this.padre = padre;
        this.id_univoco = id_univoco;
        this.NomeElemento = NomeElemento;
        this.ImmagineA = ImmagineA;
        this.ImmagineB = ImmagineB;
        setLayout(null);
        setOpaque(false);
        setEtichettaElemento(EtichettaElemento);
        jLabelEtichetta.setFont(jLabelEtichetta.getFont().deriveFont(java.awt.Font.PLAIN, 11f));
        add(jLabelEtichetta2);
        add(jLabelEtichetta);

        jPopupMenu.add(jMenuItemProprieta);
        jPopupMenu.add(jMenuItemNuovaFinestra);
        jPopupMenu.add(jMenuItemSmartGUI);
        jPopupMenu.add(jMenuItemEsporta);
        jPopupMenu.add(jMenuItemElimina);
        jMenuItemProprieta.addActionListener(e -> { if (getEventi() != null) getEventi().el_PopMenu_Proprieta_Cliccato(this); });
        jMenuItemNuovaFinestra.addActionListener(e -> { if (getEventi() != null) getEventi().el_PopMenu_ApriFinestra_Cliccato(this); });
        jMenuItemSmartGUI.addActionListener(e -> { if (getEventi() != null) getEventi().el_PopMenu_SmartGui_Cliccato(this); });
        jMenuItemEsporta.addActionListener(e -> { if (getEventi() != null) getEventi().el_PopMenu_Esporta_Cliccato(this); });
        jMenuItemElimina.addActionListener(e -> { if (getEventi() != null) getEventi().el_PopMenu_Elimina_Cliccato(this); });

        MouseAdapter mouse = new MouseAdapter() {
            private Point inizio;
            private boolean spostato;

            @Override
            public void mousePressed(MouseEvent evt) {
                inizio = evt.getPoint();
                spostato = false;
                if (evt.isPopupTrigger()) {
                    MostraMenu(evt);
                }
            }

            @Override
            public void mouseDragged(MouseEvent evt) {
                if (inizio != null && SwingUtilities.isLeftMouseButton(evt)) {
                    setLocation(Math.max(0, getX() + evt.getX() - inizio.x), Math.max(0, getY() + evt.getY() - inizio.y));
                    spostato = true;
                }
            }

            @Override
            public void mouseReleased(MouseEvent evt) {
                if (evt.isPopupTrigger()) {
                    MostraMenu(evt);
                } else if (spostato) {
                    spostato = false;
                    padre.AggiornaContenitore();
                    if (getEventi() != null) {
                        getEventi().el_Spostamento_Elemento_Avvenuto(ElementoGrafico.this, padre.getEtichettaContenitore());
                    }
                }
                inizio = null;
            }

            @Override
            public void mouseClicked(MouseEvent evt) {
                if (!SwingUtilities.isLeftMouseButton(evt)) {
                    return;
                }
                setSelezionato(true);
                if (getEventi() != null) {
                    getEventi().el_cliccato(ElementoGrafico.this, evt);
                }
                if (evt.getClickCount() == 2) {
                    ApriGruppo();
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    private void MostraMenu(MouseEvent evt) {
        setSelezionato(true);
        jMenuItemProprieta.setVisible(jMenuItemProprieta.isVisible() && GestisceProprieta());
        for (java.awt.Component voce : jPopupMenu.getComponents()) {
            if (voce.isVisible()) {
                jPopupMenu.show(this, evt.getX(), evt.getY());
                return;
            }
        }
    }

    /** Whether the events of this tile handle its properties item, which the interface leaves out. */
    private boolean GestisceProprieta() {
        try {
            return getEventi() != null && getEventi().getClass().getMethod("el_PopMenu_Proprieta_Cliccato", ElementoGrafico.class).getDeclaringClass() != EventiElementoGrafico.class;
        } catch (NoSuchMethodException ex) {
            return false;
        }
    }

    /** The events of this tile: its own, or else those of its container. */
    private EventiElementoGrafico getEventi() {
        return evtElemento != null ? evtElemento : padre.getEventielementi();
    }

    /**
     * Opens the group of this tile: asks the events first (they may build its container), then
     * shows its container in a tab of the controller's tab control and tells the events.
     */
    public void ApriGruppo() {
        if (!ContieneElementi && SuoContenitoreElementi == null) {
            return;
        }
        EventiElementoGrafico ev = getEventi();
        if (ev != null && !ev.el_Prima_che_apro_Gruppo(this)) {
            return;
        }
        cpSSTAB schede = padre.getController().getSSTAB_def();
        if (SuoContenitoreElementi == null || schede == null) {
            return;
        }
        schede.Aggiungi_Scheda(EtichettaElemento, SuoContenitoreElementi);
        if (ev != null) {
            ev.el_Gruppo_Aperto(this);
        }
    }

    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        daPosizionare = false;
    }

    /** Places the label under the image, as the container's defaults say. */
    void ImpostaEtichetta(int x, int y, int larghezza, int altezza) {
        jLabelEtichetta.setBounds(x, y, larghezza, altezza);
    }

    /** Shows the given panel over the whole tile instead of image and label. */
    void ImpostaPannello(JPanel pannello) {
        jLabelEtichetta.setVisible(false);
        pannello.setBounds(0, 0, getWidth(), getHeight());
        add(pannello);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        if (Selezionato) {
            g2.setColor(new Color(200, 220, 255));
            g2.fillRoundRect(1, 1, getWidth() - 3, getHeight() - 3, 12, 12);
        }
        g2.setColor(ElementiConProblemi ? Color.RED : (Selezionato ? new Color(60, 110, 200) : new Color(200, 200, 200)));
        g2.setStroke(new BasicStroke(ElementiConProblemi || Selezionato ? 2f : 1f));
        g2.drawRoundRect(1, 1, getWidth() - 3, getHeight() - 3, 12, 12);
        Image img = Attivo && ImmagineB != null ? ImmagineB : ImmagineA;
        if (img != null && jLabelEtichetta.isVisible()) {
            int iw = img.getWidth(this), ih = img.getHeight(this);
            int spazioW = getWidth() - 12, spazioH = jLabelEtichetta.getY() - 8;
            if (iw > 0 && ih > 0 && spazioW > 0 && spazioH > 0) {
                double scala = Math.min(1.0, Math.min((double) spazioW / iw, (double) spazioH / ih));
                int w = (int) (iw * scala), h = (int) (ih * scala);
                g2.drawImage(img, (getWidth() - w) / 2, 4 + (spazioH - h) / 2, w, h, this);
            }
        }
        if (ContieneElementi) {
            g2.setColor(new Color(60, 110, 200));
            g2.fillRect(getWidth() - 14, 6, 8, 6);
        }
        g2.dispose();
    }

    public ContenitoreElementiGrafici getPadre() {
        return padre;
    }

    public int getId_univoco() {
        return id_univoco;
    }

    public String getNomeElemento() {
        return NomeElemento;
    }

    public String getEtichettaElemento() {
        return EtichettaElemento;
    }

    public void setEtichettaElemento(String EtichettaElemento) {
        this.EtichettaElemento = EtichettaElemento;
        jLabelEtichetta.setText(EtichettaElemento);
        setToolTipText(EtichettaElemento == null || EtichettaElemento.isEmpty() ? null : EtichettaElemento);
    }

    public String getId_unicovo_stringa() {
        return id_unicovo_stringa;
    }

    public void setId_unicovo_stringa(String id_unicovo_stringa) {
        this.id_unicovo_stringa = id_unicovo_stringa;
    }

    public Object getVarObject() {
        return VarObject;
    }

    public void setVarObject(Object VarObject) {
        this.VarObject = VarObject;
    }

    public void add_Eventi_Elementi(EventiElementoGrafico evtElemento) {
        this.evtElemento = evtElemento;
    }

    public EventiElementoGrafico getEvtElemento() {
        return evtElemento;
    }

    public ContenitoreElementiGrafici getSuoContenitoreElementi() {
        return SuoContenitoreElementi;
    }

    public void setSuoContenitoreElementi(ContenitoreElementiGrafici SuoContenitoreElementi) {
        this.SuoContenitoreElementi = SuoContenitoreElementi;
    }

    public void setContieneElementi(boolean ContieneElementi) {
        this.ContieneElementi = ContieneElementi;
        repaint();
    }

    public void setElementiConProblemi(boolean ElementiConProblemi) {
        this.ElementiConProblemi = ElementiConProblemi;
        repaint();
    }

    void setAttivo(boolean Attivo) {
        this.Attivo = Attivo;
    }

    public boolean isSelezionato() {
        return Selezionato;
    }

    /** Selects this tile (and deselects the others of its container), or deselects it. */
    public void setSelezionato(boolean Selezionato) {
        if (Selezionato) {
            for (ElementoGrafico altro : padre.getElementi()) {
                if (altro != this && altro.Selezionato) {
                    altro.setSelezionato(false);
                }
            }
        }
        this.Selezionato = Selezionato;
        repaint();
    }

    public JLabel getjLabelEtichetta2() {
        return jLabelEtichetta2;
    }

    public JMenuItem getjMenuItemElimina() {
        return jMenuItemElimina;
    }

    public JMenuItem getjMenuItemEsporta() {
        return jMenuItemEsporta;
    }

    public JMenuItem getjMenuItemNuovaFinestra() {
        return jMenuItemNuovaFinestra;
    }

    public JMenuItem getjMenuItemProprieta() {
        return jMenuItemProprieta;
    }

    public JMenuItem getjMenuItemSmartGUI() {
        return jMenuItemSmartGUI;
    }
}
