package bribelia;

import static bribelia.ProvaSwing.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CercaElementiSmartTest {

    @TempDir
    Path cartella;
    long mostrato = -1;

    @Test
    void listsSearchesFiltersAndShowsTheClickedElement() throws Exception {
        progetto(cartella,
                "insert into TipoElementi (id_Tipo_Elementi,Descrizione,Tipo_Elemento) values (1,'Interruttore',3),(5,'Ingresso',5)",
                "create view  if not exists qelementicercaPOS as SELECT Lista_Elementi_Gruppo.id_Lista_Elementi_Gruppo, Lista_Elementi_Gruppo.CampoTestoS AS Percorso, "
                + "TipoElementi.Descrizione AS TipoElemento, Lista_Elementi_Gruppo.b1 AS web,  Lista_Elementi_Gruppo.Etichetta FROM TipoElementi "
                + "INNER JOIN Lista_Elementi_Gruppo ON TipoElementi.Tipo_Elemento = Lista_Elementi_Gruppo.Tipo",
                "insert into lista_elementi_gruppo (Etichetta,Tipo,CampoTestoS,b1) values ('Luce cucina',3,'/Casa',1),('Porta',5,'/Casa',1),('Luce bagno',3,'/Casa',0)");
        CercaElementiSmart[] c = new CercaElementiSmart[1];
        edt(() -> {
            c[0] = new CercaElementiSmart();
            c[0].setFinestraMadre(new Principale25() {
                @Override
                public void MostraElemento(long id) {
                    mostrato = id;
                }
            });
            c[0].setVisible(true);
        });
        JTable tabella = trova(c[0], JTable.class, t -> true);
        assertEquals(3, tabella.getRowCount());
        assertEquals("Luce bagno", tabella.getValueAt(0, 0));
        assertEquals("Interruttore", tabella.getValueAt(0, 1));
        assertEquals(false, tabella.getValueAt(0, 2));
        JCheckBox soloWeb = trova(c[0], JCheckBox.class, x -> x.getText().startsWith("Elementi esposti"));
        edt(() -> trova(c[0], JTextField.class, t -> true).setText("luce"));
        assertEquals(2, tabella.getRowCount());
        edt(soloWeb::doClick);
        assertEquals(1, tabella.getRowCount());
        assertEquals("Luce cucina", tabella.getValueAt(0, 0));
        edt(() -> cliccaRiga(c[0], 0));
        assertEquals(1, mostrato);
        assertEquals(1, c[0].getId_record_selezionato());
        edt(soloWeb::doClick);
        assertEquals(2, tabella.getRowCount());
        edt(c[0]::dispose);
    }
}
