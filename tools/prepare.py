#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unzips each AAR's classes.jar and libs/*.jar into target/classes (test AARs into
   target/test-classes), keeping META-INF/*.kotlin_module.
2. Copies each AAR's res/ into target/aar-res, rewritten so that Debian's aapt v1 reads it.
3. Runs aapt: R.java for com.anywhere.ai and every library package into
   target/generated-sources/r, and the resource package target/app.ap_ for Robolectric.
"""
import glob
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unzip_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or re.match(r'libs/[^/]+\.jar$', n)]
        for j in jars:
            with zipfile.ZipFile(io.BytesIO(z.read(j))) as cj:
                for n in cj.namelist():
                    if n.endswith('/'):
                        continue
                    if n.startswith('META-INF/') and not n.endswith('.kotlin_module'):
                        continue
                    out = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as f:
                        f.write(cj.read(n))


def public_android_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/(\w+): flags=0x40000000', out))


def rewrite_values(text, public, macros):
    # <id name=.../> is not read by aapt v1
    text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*>\s*</id>', r'\1/>', text)
    # fractions in <dimen>
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%p?)</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # drop <macro> definitions
    text = re.sub(r'<macro\s+name="[^"]*">.*?</macro>', '', text, flags=re.S)

    def fix_styleable(m):
        body = m.group(0)
        seen = set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(1)).group(1)
            if name.startswith('android:'):
                short = name[8:]
                if short == 'lStar':
                    name = 'android_lStar'
                elif short not in public:
                    return ''
                if name in seen:
                    return ''
                seen.add(name)
                return '<attr name="%s"/>' % name
            return a.group(0)
        body = re.sub(r'<attr\s+([^>]*?)/>', attr, body)
        body = re.sub(r'<attr\s+([^>]*?name="android:[^"]+"[^>]*)>\s*</attr>', attr, body)
        return body
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', fix_styleable, text, flags=re.S)

    def fix_item(m):
        name = m.group(1)
        if name.startswith('android:') and name[8:] not in public:
            return ''
        return m.group(0)
    text = re.sub(r'<item\s+name="([^"]+)"[^>]*>.*?</item>', fix_item, text, flags=re.S)
    text = re.sub(r'<item\s+name="([^"]+)"[^>]*/>', fix_item, text)
    for k, v in macros.items():
        text = text.replace('@macro/' + k, v)
    return text


def rewrite_xml(text, public, macros):
    text = re.sub(r'"@id/', '"@+id/', text)

    def fix_attr(m):
        if m.group(1) not in public:
            return ''
        return m.group(0)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', fix_attr, text)
    for k, v in macros.items():
        text = text.replace('@macro/' + k, v)
    return text


def api_of(folder):
    m = re.search(r'-v(\d+)', folder)
    return int(m.group(1)) if m else 0


def copy_res(aar, dest, public):
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        manifest = z.read('AndroidManifest.xml').decode('utf-8') if 'AndroidManifest.xml' in z.namelist() else ''
        rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in z.namelist() else ''
        macros = {}
        for n in names:
            if n.endswith('.xml') and '/values' in n:
                for k, v in re.findall(r'<macro\s+name="([^"]+)">(.*?)</macro>', z.read(n).decode('utf-8'), re.S):
                    macros[k] = v.strip()
        for n in names:
            folder = n.split('/')[1]
            if api_of(folder) >= 30:
                continue
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode('utf-8')
                if folder.startswith('values'):
                    text = rewrite_values(text, public, macros)
                else:
                    text = rewrite_xml(text, public, macros)
                data = text.encode('utf-8')
            out = os.path.join(dest, n)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(data)
    pkg = re.search(r'package="([^"]+)"', manifest)
    return (pkg.group(1) if pkg else None), bool(rtxt.strip()), any(True for _ in names)


def main():
    stamp = os.path.join(T, 'prepare.stamp')
    aars = sorted(glob.glob(os.path.join(T, 'aars', '*.aar')))
    test_aars = sorted(glob.glob(os.path.join(T, 'test-aars', '*.aar')))
    inputs = aars + test_aars + [os.path.join(ROOT, 'src/main/AndroidManifest.xml')]
    inputs += glob.glob(os.path.join(ROOT, 'src/main/res/**/*'), recursive=True)
    newest = max(os.path.getmtime(p) for p in inputs)
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= newest and os.path.exists(os.path.join(T, 'app.ap_')):
        print('prepare: up to date')
        return
    classes = os.path.join(T, 'classes')
    for a in aars:
        unzip_classes(a, classes)
    for a in test_aars:
        unzip_classes(a, os.path.join(T, 'test-classes'))
    public = public_android_attrs()
    resroot = os.path.join(T, 'aar-res')
    shutil.rmtree(resroot, ignore_errors=True)
    res_dirs, packages = [], []
    for a in aars:
        name = os.path.basename(a)[:-4]
        pkg, has_r, has_res = copy_res(a, os.path.join(resroot, name), public)
        if has_res:
            res_dirs.append(os.path.join(resroot, name, 'res'))
        if pkg and has_r and pkg not in packages:
            packages.append(pkg)
    # android:lStar is renamed to a local attr in styleables; declare it once.
    lstar = os.path.join(resroot, 'lstar', 'res', 'values')
    os.makedirs(lstar, exist_ok=True)
    with open(os.path.join(lstar, 'attrs.xml'), 'w') as f:
        f.write('<resources><attr name="android_lStar" format="float"/></resources>\n')
    res_dirs.append(os.path.dirname(lstar))
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(ROOT, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-J', gen, '--extra-packages', ':'.join(p for p in packages if p != 'com.anywhere.ai'),
            '-F', os.path.join(T, 'app.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    open(stamp, 'w').close()
    # The stamp takes the inputs' newest time as read at the start, so a file changed during this
    # run is newer than the stamp and makes the next run generate again.
    os.utime(stamp, (newest, newest))
    print('prepare: %d AARs, %d R packages' % (len(aars), len(packages) + 1))


if __name__ == '__main__':
    main()
